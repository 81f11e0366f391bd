package com.dorrobex.core.view.data;

import java.util.LinkedHashMap;

/**
 * Named values, kept in the order they were put.
 */
public class ValueMap extends LinkedHashMap<String, Object> {
}
