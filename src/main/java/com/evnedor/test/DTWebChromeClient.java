/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.evnedor.test;

public class DTWebChromeClient{
}
