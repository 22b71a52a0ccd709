/*
 * Shows the privacy policy text, read from a bundled resource, on a form whose Back command
 * returns to the main menu through the midlet's shared display.
 */
package com.torsato.general;

import com.torsato.storycamera.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm 
{
    public void displayPrivacyPolicyForm() 
    {
        final Form mForm = new Form("Privacy Policy");
        mForm.append(ReturnString());
        final Command mback = new Command("Back", Command.BACK, 1);
        mForm.addCommand(mback);
        // Any command on the form, not only Back, leads back to the main menu.
        mForm.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d)
            {
                TwistMidlet.mMainMidlet.startMainMenu();
            }
        });
        TwistMidlet.mDisplay.setCurrent(mForm);
    }
    /**
     * Reads the whole resource one byte at a time, each byte becoming one char; if the resource is
     * absent or reading fails, the exception is swallowed and null is returned.
     */
    private String ReturnString() 
    {
        String mPPString = null;
        System.err.println("yes");
        
        InputStream mInputStream =  this.getClass().getResourceAsStream("/res/Torsato_Privacy_Policy_Nokia.txt");
        try
        {
            StringBuffer sb = new StringBuffer();
            int  i;
            while((i = mInputStream.read()) != -1)
            {
                sb.append((char)i);
            }
            mInputStream.close();
            mPPString = sb.toString();
            
        }
        catch(Exception e)
        {
            
        }
        return mPPString;
    }
    
}
