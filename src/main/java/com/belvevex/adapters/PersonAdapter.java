/*
 * Binds Person objects to rows with an icon, name, a bought-of-total gift count, a progress bar
 * and a spent-of-budget line, and lets a drag-sort list reorder people. The currency symbol is
 * re-read from preferences on every notifyDataSetChanged, including the one a drop triggers, so a
 * changed setting shows on the next refresh. A drop reorders the shared list and then saves each
 * person's new position.
 */
package com.belvevex.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.belvevex.R;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Person;
import com.belvevex.utils.PersonIconUtil;
import com.belvevex.utils.XmasUtil;

import java.util.ArrayList;

public class PersonAdapter extends ArrayAdapter<Person> implements DragSortListView.DropListener {
  private ArrayList<Person> mPeople;
  private String mCurrency;
  private Context mContext;
  private XmasDbAdapter mDbAdapter;

  public PersonAdapter(Context context, int layoutResourceId, ArrayList<Person> people,
      XmasDbAdapter dbAdapter) {
    super(context, layoutResourceId, people);
    this.mPeople = people;
    this.mContext = context;
    this.mDbAdapter = dbAdapter;
    setCurrencySign();
  }

  private void setCurrencySign() {
    mCurrency =
        PreferenceManager.getDefaultSharedPreferences(mContext).getString(
            mContext.getString(R.string.pref_currency), "$");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View v = convertView;
    if (v == null) {
      LayoutInflater inflater =
          (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.list_item_person, null);

    }

    Person person = mPeople.get(position);

    if (person != null) {
      TextView name = v.findViewById(R.id.lblPersonName);
      TextView budget = v.findViewById(R.id.lblBudget);
      TextView budgetProgress = v.findViewById(R.id.lblBudgetProgress);
      ProgressBar progress = v.findViewById(R.id.progressBar);
      ImageView imgPerson = v.findViewById(R.id.personImage);

      int drawableIconInt = PersonIconUtil.getDrawableIntFromPerson(person);
      imgPerson.setImageResource(drawableIconInt);

      name.setText(person.getName());

      budget.setText(String.format(mContext.getString(R.string.list_person_gifts_bought), person
          .getBoughtGifts().size(), person.getGifts().size()));

      // When every gift is bought, which also holds when there are none, the value goes into
      // secondary progress and primary is cleared; otherwise primary carries it and secondary is
      // cleared, so fully bought people are drawn in the secondary style.
      if (person.getBoughtGifts().size() == person.getGifts().size()) {
        // A budget of 0 switches the bar to counting gifts: 2 of 3 bought gives max 3 and progress
        // 2. Otherwise amounts are rounded, so a budget of 49.6 with 20.4 spent gives max 50 and
        // progress 20.
        if (person.getBudget() == 0) {
          progress.setMax(person.getGifts().size());
          progress.setSecondaryProgress(person.getBoughtGifts().size());

        } else {
          progress.setMax(Math.round(person.getBudget()));
          progress.setSecondaryProgress(Math.round(person.getProgress()));
        }
        progress.setProgress(0);
      } else {
        if (person.getBudget() == 0) {
          progress.setMax(person.getGifts().size());
          progress.setProgress(person.getBoughtGifts().size());

        } else {
          progress.setMax(Math.round(person.getBudget()));
          progress.setProgress(Math.round(person.getProgress()));
        }
        progress.setSecondaryProgress(0);
      }

      budgetProgress.setText(String.format(mContext.getString(R.string.list_person_budget),
          mCurrency, XmasUtil.toString(person.getProgress()), XmasUtil.toString(person.getBudget())));

    }
    return v;

  }

  @Override
  public void notifyDataSetChanged() {
    setCurrencySign();
    super.notifyDataSetChanged();
  }

  @Override
  public void drop(int from, int to) {
    Person item = mPeople.get(from);

    // The index to is read against the list after removal; afterwards every person is renumbered
    // from 0 and saved one at a time.
    mPeople.remove(from);
    mPeople.add(to, item);

    this.notifyDataSetChanged();

    int position = 0;
    for (Person person : mPeople) {
      person.setPosition(position);
      mDbAdapter.savePerson(person);
      position++;
    }

  }
}
