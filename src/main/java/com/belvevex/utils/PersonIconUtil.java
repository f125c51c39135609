package com.belvevex.utils;

import com.belvevex.R;
import com.belvevex.model.Person;

import java.util.Random;

public class PersonIconUtil {
    /**
     * Marks a Person with no chosen icon. It lies outside the array's index range (28 entries), so
     * it must be replaced before lookup.
     */
    public static final int UNDEFINED_ICON = 9999;

    /**
     * Persons store an index into this array. Reordering or removing entries changes the icon of
     * every saved Person.
     */
    public static final Integer[] ICON_IDS = new Integer[]{
            R.drawable.icon_bell,
            R.drawable.icon_bells,
            R.drawable.icon_candy,
            R.drawable.icon_candycane,
            R.drawable.icon_candyround,
            R.drawable.icon_cocktail,
            R.drawable.icon_firecracker,
            R.drawable.icon_giftbox2,
            R.drawable.icon_gingerbread,
            R.drawable.icon_glass,
            R.drawable.icon_globe,
            R.drawable.icon_globes,
            R.drawable.icon_globes2,
            R.drawable.icon_gloves,
            R.drawable.icon_holly,
            R.drawable.icon_igloo,
            R.drawable.icon_north_pole,
            R.drawable.icon_reindeer,
            R.drawable.icon_santa,
            R.drawable.icon_santa2,
            R.drawable.icon_sleigh,
            R.drawable.icon_snowglobe,
            R.drawable.icon_snowman,
            R.drawable.icon_snowman2,
            R.drawable.icon_socks,
            R.drawable.icon_tree,
            R.drawable.icon_tree2,
            R.drawable.icon_wreath
    };

    /**
     * Gets the Integer value of the drawable resource ID that should be used for the passed Person.
     *
     * @param person Person.
     * @return Integer value of resource ID.
     */
    public static Integer getDrawableIntFromPerson(Person person) {
        int iconId = person.getIcon();

        if(iconId == UNDEFINED_ICON) {
            //If no icon.
            iconId = person.getId() % ICON_IDS.length;
        }

        return ICON_IDS[iconId];
    }

    /**
     * Gets the Integer value of the drawable resource ID that should be used by the passed index..
     *
     * @param index Index of array.
     * @return Integer value of resource ID.
     */
    public static Integer getDrawableIntFromIndex(int index) {
        return ICON_IDS[index];
    }

    /**
     * Generate a new icon index for the Person.
     *
     * @return Index into the icon array.
     */
    public static int makeRandomIcon() {
        Random random = new Random();
        // Returns a value from 0 to length-1, so it is always a valid index and never
        // UNDEFINED_ICON.
        return random.nextInt(ICON_IDS.length);

    }



}
