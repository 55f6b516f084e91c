package com.dorronex.dorroNex;

/**
 * dorroNex for the Xperia Play, started when its setting is 1.
 */
public class dorroNexNative extends dorroNex {
}
