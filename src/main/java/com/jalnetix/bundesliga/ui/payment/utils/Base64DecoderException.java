/*
 * Checked exception type that adds no fields, constructors or messages.
 */
package com.jalnetix.bundesliga.ui.payment.utils;

public class Base64DecoderException extends Exception {

}
