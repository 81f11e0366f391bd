package com.icbc.ndf.jft.contants;

/**
 * Stand-in for the payment SDK's constants.
 */
public class Constants {

    public static final String JFT_VERSION = "stand-in";

}
