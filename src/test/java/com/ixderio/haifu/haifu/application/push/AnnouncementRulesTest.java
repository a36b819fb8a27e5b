/*
 * Calls SpeakService.speak directly with TalkBeans built from JSON, then reads what Robolectric's
 * TextToSpeech shadow recorded. The first test covers repeated orders, the per-message sound
 * switch, an entry with no spoken name and the app-wide sound setting. The second covers the age
 * limit on tradeTime. It shifts the default time zone so that a noon trade falls inside the window
 * only if its hour is read on the 24-hour clock. The shared TRADE_TIME formatter must carry the
 * same zone as the default while that trade is built.
 */
package com.ixderio.haifu.haifu.application.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.application.database.DbMessageHelper;
import com.ixderio.haifu.haifu.application.speak.SpeakService;
import com.ixderio.haifu.haifu.base.modle.speak.TalkBean;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** When a pushed payment is spoken: the switches, the 24-hour window and the store that stops repeats. */
@RunWith(AppTestRunner.class)
public class AnnouncementRulesTest {

    /**
     * Static and shared by both tests; the second test changes its zone and restores it in
     * finally, so other tests see the original zone.
     */
    static final SimpleDateFormat TRADE_TIME = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

    /**
     * Builds the payload as JSON text so Gson fills the bean as it would from a pushed message;
     * every field is a string, and tradeTime is formatted from millis.
     */
    static TalkBean talk(String orderNumber, String soundSwitch, String payEntry, String amount, long time) {
        return new Gson().fromJson("{\"orderNumber\":\"" + orderNumber + "\",\"soundSwitch\":\"" + soundSwitch
                + "\",\"payEntry\":\"" + payEntry + "\",\"orderAmount\":\"" + amount + "\",\"tradeTime\":\""
                + TRADE_TIME.format(time) + "\"}", TalkBean.class);
    }

    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Returns an empty list when no speaker has been created yet, so a count of 0 can be
        // asserted before anything is spoken.
        return tts == null ? new ArrayList<>() : shadowOf(tts).getSpokenTextList();
    }

    @Test
    public void channelsSwitchesAndRepeatsDecideWhatIsSpoken() {
        long now = System.currentTimeMillis();
        SpeakService.speak(TestApp.app(), talk("A1", "1", "3", "9.90", now));
        SpeakService.speak(TestApp.app(), talk("A1", "1", "3", "9.90", now));    // the same order again
        SpeakService.speak(TestApp.app(), talk("A2", "0", "1", "5.00", now));    // its sound switch is off
        SpeakService.speak(TestApp.app(), talk("A3", "1", "7", "1.00", now));    // an entry without a name
        // Only the first A1 and A3 are spoken, and A3 is read without a channel prefix.
        assertEquals("[翼支付到账9.90元, 到账1.00元]", spoken().toString());
        // A2 was not spoken but is still stored, so the stored order numbers, not what was spoken,
        // are what stop repeats.
        assertTrue(new DbMessageHelper(TestApp.app()).hasOrderNum("A2"));

        TestApp.myinfo().edit().putBoolean("ReceiveMessageSoundStatus", false).commit();
        SpeakService.speak(TestApp.app(), talk("A4", "1", "0", "2.00", now));
        // With the app-wide setting off, A4 adds nothing and the count stays at 2.
        assertEquals(2, spoken().size());
    }

    @Test
    public void onlyTradesOfTheLastDayAreSpokenWithNoonReadOnTheTwentyFourHourClock() {
        long now = System.currentTimeMillis();
        // 25 hours old, just outside the 24-hour window.
        SpeakService.speak(TestApp.app(), talk("B1", "1", "0", "3.00", now - 25L * 3600 * 1000));
        assertEquals(0, spoken().size());

        // on a phone whose clock reads about 06:00 now (whenever the test runs), the latest 12:xx is 18 hours old:
        // read as 00:xx it would be 30 hours old and not spoken
        long day = 24L * 3600 * 1000;
        // This is the offset in ms that makes the local clock read 06:00 now; the double modulo
        // keeps it in [0, day). Example: if now % day is 10 h, then (6h - 10h) % day = -4h, adding
        // a day gives 20h, and % day leaves 20h.
        long offset = ((6 * 3600 * 1000 - now % day) % day + day) % day;
        // Offsets above half a day are made negative to keep the zone within ±12 h. In the
        // example, 20h becomes -4h, so 10:00 UTC reads 06:00.
        TimeZone zone = new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "morning");
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(zone);
        TRADE_TIME.setTimeZone(zone);
        try {
            Calendar noon = Calendar.getInstance();
            // Starting an hour back and setting the hour to 12 gives today's noon, or yesterday's
            // if that is later than an hour ago. At about 06:00 this is yesterday's noon, about 18
            // hours old.
            noon.setTimeInMillis(now - 3600 * 1000);
            noon.set(Calendar.HOUR_OF_DAY, 12);
            if (noon.getTimeInMillis() > now - 3600 * 1000) {
                noon.add(Calendar.DAY_OF_MONTH, -1);
            }
            SpeakService.speak(TestApp.app(), talk("B2", "1", "0", "4.00", noon.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(saved);
            TRADE_TIME.setTimeZone(saved);
        }
        // Only B2 is spoken, since B1 was too old.
        assertEquals("[微信到账4.00元]", spoken().toString());
    }
}
