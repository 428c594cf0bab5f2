/*
 * Maps a status code to a cancellation flag: isCancelled returns "Y" only for "0", and "N" for any
 * other value, including null.
 */
package com.calnelor.evat.common.utils;

import java.util.Objects;

public class InvoiceTypeUtils {

    public static String getInvoiceType(String invoiceType,String invoiceCode){

        return null ;
    }

    public static String isCancelled(String status ){
        if(Objects.equals("0",status)){
            return "Y" ;
        }
        return "N" ;
    }
}
