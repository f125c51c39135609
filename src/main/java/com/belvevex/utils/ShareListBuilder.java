package com.belvevex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;

import com.belvevex.R;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import java.util.ArrayList;

/**
 * Builder class to manage the logic behind constructing a Share email and intent.
 *
 */
public class ShareListBuilder {
    private Context mContext;
    /**
     * Both start empty. launchIntent treats an empty body as nothing to share.
     */
    private String mSubject = "";
    private String mBody = "";
    private String mCurrency;

    private final String HTML_LINE_BREAK = "<br />";

    public ShareListBuilder (Context context) {
        mContext = context;
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The currency symbol is read once, defaulting to "$". A later preference change does not
        // reach this builder.
        mCurrency = preferenceManager.getString(mContext.getString(R.string.pref_currency), "$");
    }

    /**
     * Launches an intent for an email to be sent to the user. If there is no email to be sent
     * an alert pops up explaining the problem. The intent prompts for a share format. The body
     * of the email is in HTML format.
     */
    public void launchIntent() {
        // An empty body shows an explanatory dialog instead of the chooser.
        if(mBody.length() > 0) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            // The HTML is converted to styled text, so receivers that do not render HTML still get
            // readable formatting.
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mBody));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
            mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_via)));
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle(R.string.dialog_title).setMessage(R.string.share_diag_err_no_share)
                    .setNeutralButton(R.string.dialog_close, null).show();
        }
    }

    /**
     * Builds a build with each person's gifts. Adds extra info to the body about when gifts
     * have been bought and the currency type. If a Gift has members like a link or note, that
     * is formatted on seperate lines.
     *
     * @param people List of Person, which have gifts attached.
     */
    public void buildEmailForPeople(ArrayList<Person> people) {
        // An empty list leaves both subject and body untouched, with no footer, so launchIntent
        // shows the error dialog.
        if(!people.isEmpty()) {
            mSubject = mContext.getString(R.string.share_gift_list);

            //Loops through the people and adds their gifts into the email body
            for(Person person : people) {
                addPersonToEmailBody(person);
            }

            addFooterToEmailBody();

        }
    }

    /**
     * Builds a build with the person's gifts. Adds extra info to the body about when gifts
     * have been bought and the currency type. If a Gift has members like a link or note, that
     * is formatted on seperate lines.
     *
     * @param person a Person, which have gifts attached.
     */
    public void buildEmailForPerson(Person person) {
        // A person with no gifts still produces body text (the "none" indicator), so sharing goes
        // ahead.
        mSubject = mContext.getString(R.string.share_gift_list_for, person.getName());

        //Adds the person to the email body
        addPersonToEmailBody(person);

        addFooterToEmailBody();
    }

    /**
     * Helper method for adding a person to the email body.
     *
     * @param person a Person
     */
    private void addPersonToEmailBody(Person person) {
        // Each person's text is built separately and then appended. The body only grows, so
        // repeated build calls add duplicate sections.
        StringBuilder emailBody = new StringBuilder();

        //Adds the person's name
        emailBody.append(String.format("<b>%s:</b>", mContext.getString(R.string.share_gift_list_for, TextUtils.htmlEncode(person.getName()))));

        //Adds an extra line break right after name
        emailBody.append(HTML_LINE_BREAK);

        ArrayList<Gift> gifts = person.getGifts();

        if(!gifts.isEmpty()) {

            for(Gift gift : gifts) {
                //Adds the name of the gift
                emailBody.append(String.format(" - %s", TextUtils.htmlEncode(gift.getName())));

                //Adds additional information if gift has been bought
                if(gift.isBought() == 1) {
                    // Only a flag of exactly 1 adds the bought marker.
                    emailBody.append(String.format(" (%s)", mContext.getString(R.string.share_bought_indicator)));
                }

                //Adds the gift's value along with the currency if the value is not 0
                if(gift.getValue() != 0) {
                    // A zero value is omitted. For example, "$" and 12.5 give " - $12.50".
                    emailBody.append(String.format(" - %s%s", mCurrency, XmasUtil.toString(gift.getValue())));
                }

                //Adds an extra line break
                emailBody.append(HTML_LINE_BREAK);

                //Adds the note
                if(!TextUtils.isEmpty(gift.getNote())) {
                    emailBody.append(String.format("-> %s", mContext.getString(R.string.list_gift_note, TextUtils.htmlEncode(gift.getNote()))));

                    //Adds an extra line break
                    emailBody.append(HTML_LINE_BREAK);
                }

                //Adds the link
                if(!TextUtils.isEmpty(gift.getLink())) {
                    emailBody.append(String.format("-> %s", TextUtils.htmlEncode(gift.getLink())));

                    //Adds an extra line break
                    emailBody.append(HTML_LINE_BREAK);
                }
            }
        } else {
            //Adds information if the person has no attached gifts
            emailBody.append(String.format("(%s)", mContext.getString(R.string.share_none_indicator)));
        }

        //Adds a line break before moving on to another person
        emailBody.append(HTML_LINE_BREAK);

        //Adds everything that was just built to the very end of the email body
        mBody += emailBody.toString();
    }

    /**
     * Adds a link in HTML format to the footer of the email, pointing to the Play Store.
     */
    private void addFooterToEmailBody () {
        final String link =
                "<a href='"  + mContext.getString(R.string.app_store_browser_url) + "'>" +
                        mContext.getString(R.string.app_name) +
                "</a>";

        // The footer goes after all persons and is separated from them by one extra line break.
        mBody = mBody + HTML_LINE_BREAK + mContext.getString(R.string.share_email_footer, link);
    }
}
