/*
 * Finishes the given activity when the current date is past the fixed DeathDate, checked on each
 * strictCheck call.
 */
package com.eltanex.alcohol;

import android.app.Activity;

import java.util.GregorianCalendar;

public class DeathClock
{
    private   static   GregorianCalendar DeathDate    = new GregorianCalendar  (2013, 4, 1);

    public static void strictCheck(Activity theContext)
    {
    
        GregorianCalendar today = new GregorianCalendar();
        if(today.after(DeathDate) )
        { 
            theContext.finish();
        } 
    }
     
}
