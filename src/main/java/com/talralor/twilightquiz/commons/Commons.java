/*
 * Static game state shared by every activity in the process: the 21000 ms question timer length,
 * per-question tick count, running score and coin totals, hit and miss counts, and lifeline flags.
 */
package com.talralor.twilightquiz.commons;

public class Commons {
	
	public static long _millisUntilFinished = 21000;
	public static int _timeCount = 0;
	public static int _score = 0;
	public static int _coins = 0;
	public static int _hint = 0;
	public static int _headerCoin = 0;
	public static int _incorrectCount = 0;
	public static int _correctCount = 0;
	public static boolean _isSelected = false;
	public static boolean _answer = false;
	public static boolean _polaCoins = true;
	public static boolean _zamenaCoins = true;
	public static boolean _publikaCoins = true;
	
}
