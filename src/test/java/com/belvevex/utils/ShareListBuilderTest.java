/*
 * Checks ShareListBuilder on a Robolectric activity. Building the mail for several people or for
 * one, then calling launchIntent, should start a chooser around an HTML ACTION_SEND intent; an
 * empty list shows an error dialog instead. The mail body is read as a Spanned, whose plain text
 * shows the per-person gift lines and whose last link span is the app store address.
 */
package com.belvevex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.belvevex.R;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareListBuilderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The shared e-mail of the chooser that launchIntent started. */
    private Intent sharedMail() {
        // getNextStartedActivity takes the intent the activity started; the mail itself sits
        // inside the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/html", mail.getType());
        return mail;
    }

    @Test
    public void wholeListIsSharedAsHtmlMailWithEachPersonsGifts() {
        Person anna = new Person(1, "Anna", 50f, 0, 0);
        anna.getGifts().add(new Gift(1, "Book", 12.5f, 1, 0, "blue", null, 1, "example.com/book", 0));
        // Pen has value 0, an empty note and no link, so each optional part must be left out.
        anna.getGifts().add(new Gift(2, "Pen", 0f, 0, 0, "", null, 1, null, 1));
        Person bob = new Person(2, "Bob", 0f, 0, 1);

        ShareListBuilder builder = new ShareListBuilder(activity);
        builder.buildEmailForPeople(new ArrayList<>(List.of(anna, bob)));
        builder.launchIntent();

        Intent mail = sharedMail();
        assertEquals(activity.getString(R.string.share_gift_list), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Text of type text/html comes back as a Spanned; toString gives its text without markup.
        Spanned body = (Spanned) mail.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String text = body.toString();
        assertTrue(text, text.contains("Gift list for Anna:"));
        // 12.5 is shown as $12.50, with two decimals as XmasUtil gives for non-whole amounts,
        // followed by the note and link lines.
        assertTrue(text, text.contains("Book (bought) - $12.50\n-> Note: blue\n-> example.com/book\n"));
        // no value, note or link: the gift's name alone
        assertTrue(text, text.contains("Pen\n"));
        assertFalse(text, text.contains("Pen -"));
        // Bob has no gifts, so his list reads (none).
        assertTrue(text, text.contains("Gift list for Bob:\n(none)"));
        URLSpan[] links = body.getSpans(0, body.length(), URLSpan.class);
        assertEquals(activity.getString(R.string.app_store_browser_url), links[links.length - 1].getURL());
    }

    @Test
    public void onePersonIsSharedEvenWithoutGifts() {
        ShareListBuilder builder = new ShareListBuilder(activity);
        builder.buildEmailForPerson(new Person(3, "Carl", 0f, 0, 0));
        builder.launchIntent();

        Intent mail = sharedMail();
        // One person's mail names that person in the subject, unlike the whole list, which uses
        // share_gift_list.
        assertEquals("Gift list for Carl", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("(none)"));
    }

    @Test
    public void anEmptyListShowsADialogInsteadOfSharing() {
        ShareListBuilder builder = new ShareListBuilder(activity);
        builder.buildEmailForPeople(new ArrayList<>());
        builder.launchIntent();

        // Nothing was started, so null here shows that the chooser was skipped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.share_diag_err_no_share),
                shadowOf(dialog).getMessage().toString());
    }
}
