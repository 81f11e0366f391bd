package com.icbc.ndf.jft.contants;

/**
 * Stand-in for the payment SDK's answer to a payment or signing.
 */
public class PayResultVO {

    public String tranCode;

    public String tranMsg;

    public String payMethod;

    public String walletRCode;

    public String wxMiniprogramExtraData;

}
