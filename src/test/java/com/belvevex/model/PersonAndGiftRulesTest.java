/*
 * Checks the model rules of Person and Gift without Android. It covers how a person's progress and
 * all-bought state follow from the bought flags of their gifts, and the order each static
 * comparator gives. The sorts run one after another on the same list, so each later result also
 * depends on the stable sort keeping the earlier order among ties.
 */
package com.belvevex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonAndGiftRulesTest {

    private static Gift gift(String name, float value, int bought, int position, int personId) {
        // The position doubles as the gift id; wrapped is 0, and note, picture and link are null.
        return new Gift(position, name, value, bought, 0, null, null, personId, null, position);
    }

    private static Person person(String name, int position, Gift... gifts) {
        // The position doubles as the id, and gifts are added straight to the list that getGifts
        // returns.
        Person person = new Person(position, name, 0f, 0, position);
        person.getGifts().addAll(Arrays.asList(gifts));
        return person;
    }

    private static List<String> names(List<Person> people) {
        List<String> names = new ArrayList<>();
        for (Person p : people) names.add(p.getName());
        return names;
    }

    @Test
    public void progressSumsOnlyBoughtGiftsAndAllBoughtNeedsGifts() {
        Person person = person("Anna", 0, gift("Book", 10.5f, 1, 0, 0), gift("Pen", 5f, 0, 1, 0));
        assertEquals(10.5f, person.getProgress(), 0f);
        assertEquals(1, person.getBoughtGifts().size());
        assertFalse(person.areAllGiftsBought());

        person.getGifts().get(1).setBought(1);
        assertEquals(15.5f, person.getProgress(), 0f);
        assertTrue(person.areAllGiftsBought());

        Person nobody = person("Nobody", 1);
        assertEquals(0f, nobody.getProgress(), 0f);
        // A person with no gifts counts as not all bought, rather than as done.
        assertFalse(nobody.areAllGiftsBought());
    }

    @Test
    public void peopleSortByNameIgnoringCaseByCompletionAndByPosition() {
        Person done = person("bob", 2, gift("x", 1f, 1, 0, 0));
        Person open = person("Carl", 0, gift("y", 1f, 0, 0, 0));
        Person empty = person("anna", 1);
        List<Person> people = new ArrayList<>(List.of(open, done, empty));

        people.sort(Person.NameComparator);
        assertEquals(List.of("anna", "bob", "Carl"), names(people));

        // still to buy first; the sort is stable, so the name order stays within each group
        people.sort(Person.CompletedComparator);
        assertEquals(List.of("anna", "Carl", "bob"), names(people));

        people.sort(Person.PositionComparator);
        // Positions 0, 1 and 2 belong to Carl, anna and bob.
        assertEquals(List.of("Carl", "anna", "bob"), names(people));
    }

    @Test
    public void giftsSortByNameCompletionPositionAndPerson() {
        Gift a = gift("apple", 1f, 1, 0, 5);
        Gift b = gift("Banana", 1f, 0, 2, 3);
        Gift c = gift("cherry", 1f, 0, 1, 7);
        List<Gift> gifts = new ArrayList<>(List.of(c, a, b));

        gifts.sort(Gift.NameComparator);
        assertEquals(List.of(a, b, c), gifts);
        gifts.sort(Gift.CompletedComparator);
        // Unbought b and c come before bought a, keeping their name order from the sort above.
        assertEquals(List.of(b, c, a), gifts);
        gifts.sort(Gift.PositionComparator);
        assertEquals(List.of(a, c, b), gifts);
        gifts.sort(Gift.ParentComparator);
        // ParentComparator orders by person id: 3, 5, 7.
        assertEquals(List.of(b, a, c), gifts);
    }
}
