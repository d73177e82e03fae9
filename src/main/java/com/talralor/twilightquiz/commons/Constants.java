package com.talralor.twilightquiz.commons;

/**
 * Empty class; it declares no members.
 */
public class Constants {
	
}
