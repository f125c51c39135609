package com.belvevex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Represents a Person in the Gift List there all Gifts are associated with.
 *
 */
public class Person implements Serializable {
    /**
     * Changing this value makes Persons serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1205301618676501179L;

    /**
     * Comparator to sort Persons in relation to completed attribute.
     */
    public static Comparator<Person> CompletedComparator = new Comparator<Person>() {
        @Override
        public int compare(Person o1, Person o2) {
            // A person with no gifts reports false here, so they sort together with the incomplete
            // people.
            boolean o1Boolean = o1.areAllGiftsBought();

            boolean o2Boolean = o2.areAllGiftsBought();

            int i1 = o1Boolean?1:-1;
            int i2 = o2Boolean?1:-1;

            // Mapping to 1 and -1 gives -2, 0 or 2, so people with gifts still to buy come first.
            return i1 - i2;
        }
    };

    /**
     * Comparator to sort Persons in reference to name attribute
     */
    public static Comparator<Person> NameComparator = new Comparator<Person>() {
        @Override
        public int compare(Person o1, Person o2) {
            // Case is ignored. A null name on either person throws NullPointerException.
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    };

    /**
     * Comparator to sort Persons in relation to their position attribute
     */
    public static Comparator<Person> PositionComparator = new Comparator<Person>() {
        @Override
        public int compare(Person o1, Person o2) {
            return o1.getPosition() - o2.getPosition();
        }
    };

    private int mId;
    private String mName;
    private float mBudget;
    /**
     * Created empty in the constructor and never reassigned, so it is never null.
     */
    private ArrayList<Gift> mGifts;
    private int mIcon;
    private int mPosition;

    /**
     * Constructor for the class.
     *
     * @param id   ID for the Person in the database.
     * @param name Name of the Person.
     * @param budget Budget that should be set for the Person.
     * @param icon Index of the icon used for the Person.
     * @param position Sort-order position of this Person in relation to other Persons.
     */
    public Person(int id, String name, float budget, int icon, int position) {
        this.mId = id;
        this.mName = name;
        this.mBudget = budget;
        this.mGifts = new ArrayList<>();
        this.mIcon = icon;
        this.mPosition = position;
    }

    /**
     * Returns the ID for the Person in the database.
     *
     * @return Person ID.
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns the Person's name.
     *
     * @return Person Name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the budget of the Person.
     *
     * @return Person budget.
     */
    public float getBudget() {
        return mBudget;
    }

    /**
     * Returns the amount of budget spent on the current Person.
     *
     * @return Sum of the values of all bought gifts.
     */
    public float getProgress() {
        // Sums the values of gifts whose flag is exactly 1. For example, a bought 10.50 gift plus
        // an unbought 5 gift gives 10.5, and no gifts gives 0.
        float total = 0f;

        if(mGifts.isEmpty()){
            return total;
        }

        for(Gift gift : mGifts) {
            if(gift.isBought() == 1) {
                total += gift.getValue();
            }

        }

        return total;
    }

    /**
     * Returns all gifts associated with the current person.
     *
     * @return List of Gift objects
     */
    public ArrayList<Gift> getGifts() {
        // Returns this Person's own list rather than a copy, so adding or removing through it
        // changes this Person.
        return mGifts;

    }

    /**
     * Returns all BOUGHT gifts associated with the current person.
     *
     * @return List of Gift objects
     */
    public ArrayList<Gift> getBoughtGifts() {
        // A new list is built on every call, so changes to it do not affect this Person.
        ArrayList<Gift> boughtGifts = new ArrayList<>();

        if(!mGifts.isEmpty()){
            for(Gift gift : mGifts) {
                if(gift.isBought() == 1) {
                    boughtGifts.add(gift);
                }
            }
        }

        return boughtGifts;

    }

    /**
     * Returns true if all gifts associated with this Person have been bought.
     *
     * @return A boolean
     */
    public boolean areAllGiftsBought() {
        // Having no gifts counts as not complete, so a person without gifts is never shown as
        // done.
        if(mGifts.size() == 0) {
            return false;
        }

        ArrayList<Gift> gifts = getGifts();

        for(Gift gift : gifts) {
           // Only 0 counts as unbought here, so any nonzero flag passes.
           if(gift.isBought() == 0) {
               return false;
           }
        }

        return true;

    }

    /**
     * Sets the name of the Person.
     * @param name Name.
     */
    public void setName(String name) {
        this.mName= name;
    }

    /**
     * Sets the budget of the Person. Should be a float rounded to the hundredths place.
     * @param budget Budget.
     */
    public void setBudget(float budget) {
        this.mBudget = budget;
    }

    /**
     * Sets the icon that will be used as the portrait of the Person.
     *
     * @param icon Icon index.
     */
    public void setIcon(int icon) {
        this.mIcon = icon;
    }

    /**
     * Return the int of the icon that will be used as the portrait of the Person.
     *
     * @return Icon id.
     */
    public int getIcon(){ return this.mIcon; }

    /**
     * Sets the position of this Person in relation to other Persons.
     *
     * @param position Position int.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Gets the position of this Person in relation to other Persons.
     *
     * @return Position int.
     */
    public int getPosition() {
        return mPosition;
    }
}
