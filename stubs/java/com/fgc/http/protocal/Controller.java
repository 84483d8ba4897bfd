/*
 * Stand-in for the fgc HTTP file-download library (com.fgc.http.protocal.Controller).
 * Does: the handle requestFile returns for a started download.
 * Doesn't: pause or cancel it (the app only keeps the handle).
 */
package com.fgc.http.protocal;

public class Controller {
}
