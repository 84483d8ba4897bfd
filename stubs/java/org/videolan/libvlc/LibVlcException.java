/*
 * Stand-in for the libvlc media player (org.videolan.libvlc.LibVlcException).
 * Does: the checked error of getting a player. The stand-in never throws it.
 */
package org.videolan.libvlc;

public class LibVlcException extends Exception {
}
