package com.belvevex.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One gift belonging to a Person. The bought and wrapped flags are ints where 0 means no.
 * ShareListBuilder and Person's totals treat only exactly 1 as bought.
 */
public class Gift implements Serializable {
    /**
     * Changing this value makes Gifts serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8984007099614850956L;

    /**
     * Comparator to sort Gifts in relation to completed attribute.
     */
    public static Comparator<Gift> CompletedComparator = new Comparator<Gift>() {
        @Override
        public int compare(Gift o1, Gift o2) {
            // With flags of 0 and 1 the result is -1, 0 or 1, so unbought gifts sort before bought
            // ones.
            return o1.isBought() - o2.isBought();
        }
    };

    /**
     * Comparator to sort Gifts in reference to name attribute
     */
    public static Comparator<Gift> NameComparator = new Comparator<Gift>() {
        @Override
        public int compare(Gift o1, Gift o2) {
            // Case is ignored, so "apple" and "Apple" tie. A null name on either gift throws
            // NullPointerException.
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    };

    /**
     * Comparator to sort Gifts in relation to their position attribute
     */
    public static Comparator<Gift> PositionComparator = new Comparator<Gift>() {
        @Override
        public int compare(Gift o1, Gift o2) {
            // Ascending by position. For example, positions 2 and 5 give -3, so position 2 comes
            // first.
            return o1.getPosition() - o2.getPosition();
        }
    };

    /**
     * Comparator to sort Gifts in relation to the person they belong to.
     */
    public static Comparator<Gift> ParentComparator = new Comparator<Gift>() {
        @Override
        public int compare(Gift o1, Gift o2) {
            // Groups gifts by owning Person ID in ascending order. A stable sort keeps each
            // person's gifts in their prior relative order.
            return o1.getPersonID() - o2.getPersonID();
        }
    };

    private int mId;
    private String mName;
    private float mValue;
    private int mBought;
    private int mWrapped;
    private String mNote;
    private int mPosition;
    private String mPicture;
    private int mPersonID;
    private String mLink;

    /**
     * Constructor for the class.
     *
     * @param id ID for the gift in the database.
     * @param name Name of the gift.
     * @param value Estimated value of the gift. Should be rounded to the hundredths place.
     * @param bought Indicates whether the gift has been bought.
     * @param wrapped Indicates whether the gift has been wrapped.
     * @param note A note about the gift.
     * @param picture Filepath to an attached image for the gift. Points to an internal file path.
     * @param personID ID for the Person whose gift this is, used to connect the gift to the
     *                 appropriate Person in the Gift List.
     * @param link Url to a webpage that has information about the gift.
     * @param position Sort-order position of this gift in relation to other gifts belonging to the same Person.
     */
    public Gift(int id, String name, float value, int bought, int wrapped, String note, String picture, int personID, String link, int position) {
        // Arguments arrive as id, name, value, bought, wrapped, note, picture, personID, link,
        // position. Callers must pass position last even though the field is declared earlier.
        this.mId = id;
        this.mName = name;
        this.mValue = value;
        this.mBought = bought;
        this.mWrapped = wrapped;
        this.mNote = note;
        this.mPosition = position;
        this.mPicture = picture;
        this.mPersonID = personID;
        this.mLink = link;
    }

    /**
     * Returns the ID for the Gift in the database.
     *
     * @return Gift ID.
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns the Gift's name.
     *
     * @return Gift Name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the ID for the Person the Gift belongs to.
     *
     * @return Person ID.
     */
    public int getPersonID() {
        return mPersonID;
    }

    /**
     * Returns the estimated value of the Gift.
     *
     * @return Gift value.
     */
    public float getValue() {
        return mValue;
    }

    /**
     * Returns the note attached to the Gift.
     *
     * @return Note.
     */
    public String getNote() {
        return mNote;
    }

    /**
     * Returns the link attached to the Gift.
     *
     * @return Link.
     */
    public String getLink() {
        return mLink;
    }

    /**
     * Sets the name of the Gift.
     *
     * @param name Name.
     */
    public void setName(String name) {
        this.mName = name;
    }


    /**
     * Sets the value of the Gift. Should be a float rounded to the hundredths place.
     *
     * @param value Value.
     */
    public void setValue(float value) {
        // Stored exactly as given, with no rounding here. XmasUtil.toString shows two decimals
        // only when the value is not whole.
        this.mValue = value;
    }

    /**
     * Sets the link for the Gift.
     *
     * @param link Link.
     */
    public void setLink(String link) {
        this.mLink = link;
    }

    /**
     * Sets whether the Gift is bought.
     *
     * @param bought 1 for bought and 0 if not.
     */
    public void setBought(int bought) {
        this.mBought = bought;
    }

    /**
     * Sets whether the Gift is wrapped.
     *
     * @param wrapped 1 for wrapped and 0 if not.
     */
    public void setWrapped(int wrapped) {
        this.mWrapped = wrapped;
    }

    /**
     * Sets the Gift note.
     *
     * @param note Note.
     */
    public void setNote(String note) {
        this.mNote = note;
    }

    /**
     * Returns whether the gift has been bought.
     *
     * @return 0 for not bought and nonzero if bought.
     */
    public int isBought() {
        // This is the raw int flag, not a boolean. Callers compare it against 0 or 1 themselves.
        return mBought;
    }

    /**
     * Returns whether the gift has been wrapped.
     *
     * @return 0 for not wrapped and nonzero if wrapped.
     */
    public int isWrapped() {
        return mWrapped;
    }

    /**
     * Gets the position of the gift in relation to other gifts belonging to the same person.
     *
     * @return Position of the gift.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Sets the position of the gift in relation to other gifts belonging to the same person.
     *
     * @param position Position of the gift.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Gets the file path to an attached image for the gift. Points to an internal file path.
     *
     * @return File path.
     */
    public String getPicture() {
        return mPicture;
    }

    /**
     * Sets the file path to an attached image for the gift. Points to an internal file path.
     *
     * @param picture File path.
     */
    public void setPicture(String picture) {
        this.mPicture = picture;
    }
}
