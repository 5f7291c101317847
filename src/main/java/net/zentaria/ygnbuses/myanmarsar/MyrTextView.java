/*
 * Provides a TextView whose font and text form follow stored preferences. Each constructor applies
 * the typeface first and then re-sets the text already held, such as text from layout attributes,
 * through setMMText. As a result, preference-driven conversion also covers text that never went
 * through setMMText. getMMText reverses the conversion, so callers get back the form they passed
 * in.
 */
package net.zentaria.ygnbuses.myanmarsar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import net.zentaria.ygnbuses.utility.SharedPreferenceHelper;
import net.zentaria.ygnbuses.utility.Typefaces;

public class MyrTextView extends TextView {
	
	/**
	 * Sets a font only when needTypeface is true; otherwise the inherited typeface stays, and
	 * myFont is unused.
	 */
	protected void setMMTypeface(Context context) {
		String myFont = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "unicode");
		Boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context, "needTypeface", false);
		if (needTypeface){
			this.setTypeface(Typefaces.get(context, myFont));
		}
	}
	
    public MyrTextView(Context context) {
        super(context);
        setMMTypeface(context);
        setMMText(context, getText().toString());
    }
    
    public MyrTextView(Context context, AttributeSet attrs){
    	super(context,attrs);
    	setMMTypeface(context);
        setMMText(context, getText().toString());
       
    }
    
    
    public MyrTextView(Context context, AttributeSet attrs, int defStyle){
    	super(context,attrs,defStyle);
    	setMMTypeface(context);
        setMMText(context, getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    /**
     * Expects text in the form kept when isUnicode is true (the default) and converts it with
     * Rabbit.uni2zg only when that preference is false.
     */
    public void setMMText (Context context, String unicodeString){
		Boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", true);
		if (isUnicode){
			setText (unicodeString);
		} else {
			setText(Rabbit.uni2zg(unicodeString));
		}
	}
      
    /**
     * Mirrors setMMText: when isUnicode is false, shown text is run back through Rabbit.zg2uni,
     * and the result is a String rather than the view's CharSequence.
     */
    public CharSequence getMMText (Context context){
		Boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", true);
		return (isUnicode)? getText(): Rabbit.zg2uni(getText().toString());
	}

    
    
}
