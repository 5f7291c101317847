/*
 * Maps colour numbers 1 to 5 to colour resource ids and joins a start and end name with a hyphen.
 */
package net.zentaria.ygnbuses.utility;

import net.zentaria.ygnbuses.R;

public class mFormatter {
	
	public static int formatUXColor(int colorID){
		
		int out=0;
			switch(colorID){
			case 1:
				out= R.color.brown;
				break;
			case 2:
				out= R.color.red;
				break;
			case 3:
				out= R.color.purple;
				break;
			case 4:
				out= R.color.blue;
				break;
			case 5:
				out= R.color.green;
				break;
			}
		// Any number outside 1 to 5 returns 0.
		return out;
	}

    public static String formatUXStringsStartStopNames(String start, String end){
        return start +"-"+ end;
    }
}
