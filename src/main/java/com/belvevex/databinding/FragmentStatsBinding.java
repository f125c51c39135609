/*
 * Binds the statistics layout: five label/value text pairs for days until Christmas, gifts not
 * purchased, gifts not wrapped, money spent and total budget, plus an ad container and two table
 * views. The inflate overloads pass the new tree to bind, which looks each child up by ID and
 * builds the binding through the private constructor. The table layout and table row are nullable:
 * bind records whatever it finds for them and never fails on their absence. The root view doubles
 * as statsParentLayout.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so check it before use.
   */
  @Nullable
  public final TableLayout TableLayout1;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TextView statsDaysUntilXmas;

  @NonNull
  public final TextView statsDaysUntilXmasValue;

  @NonNull
  public final TextView statsGiftsNotPurchased;

  @NonNull
  public final TextView statsGiftsNotPurchasedValue;

  @NonNull
  public final TextView statsGiftsNotWrapped;

  @NonNull
  public final TextView statsGiftsNotWrappedValue;

  @NonNull
  public final TextView statsMoneySpent;

  @NonNull
  public final TextView statsMoneySpentValue;

  /**
   * Not looked up by ID: bind assigns the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout statsParentLayout;

  @NonNull
  public final TextView statsTotalBudget;

  @NonNull
  public final TextView statsTotalBudgetValue;

  /**
   * Same rule as TableLayout1: null when absent, so callers must check it.
   */
  @Nullable
  public final TableRow tableRow1;

  private FragmentStatsBinding(@NonNull RelativeLayout rootView, @Nullable TableLayout TableLayout1,
      @NonNull RelativeLayout adLayout, @NonNull TextView statsDaysUntilXmas,
      @NonNull TextView statsDaysUntilXmasValue, @NonNull TextView statsGiftsNotPurchased,
      @NonNull TextView statsGiftsNotPurchasedValue, @NonNull TextView statsGiftsNotWrapped,
      @NonNull TextView statsGiftsNotWrappedValue, @NonNull TextView statsMoneySpent,
      @NonNull TextView statsMoneySpentValue, @NonNull RelativeLayout statsParentLayout,
      @NonNull TextView statsTotalBudget, @NonNull TextView statsTotalBudgetValue,
      @Nullable TableRow tableRow1) {
    this.rootView = rootView;
    this.TableLayout1 = TableLayout1;
    this.adLayout = adLayout;
    this.statsDaysUntilXmas = statsDaysUntilXmas;
    this.statsDaysUntilXmasValue = statsDaysUntilXmasValue;
    this.statsGiftsNotPurchased = statsGiftsNotPurchased;
    this.statsGiftsNotPurchasedValue = statsGiftsNotPurchasedValue;
    this.statsGiftsNotWrapped = statsGiftsNotWrapped;
    this.statsGiftsNotWrappedValue = statsGiftsNotWrappedValue;
    this.statsMoneySpent = statsMoneySpent;
    this.statsMoneySpentValue = statsMoneySpentValue;
    this.statsParentLayout = statsParentLayout;
    this.statsTotalBudget = statsTotalBudget;
    this.statsTotalBudgetValue = statsTotalBudgetValue;
    this.tableRow1 = tableRow1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent. When
    // attachToParent is true, the root is added with addView afterwards.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants
      id = R.id.TableLayout1;
      // No null check follows, so a missing table layout leaves this null and the next assignment
      // to id moves on. It can therefore never be the ID reported in the exception.
      TableLayout TableLayout1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // From here each required lookup keeps its ID in id before the check, so a failed check
      // breaks out with id naming the absent view.
      id = R.id.stats_days_until_xmas;
      TextView statsDaysUntilXmas = ViewBindings.findChildViewById(rootView, id);
      if (statsDaysUntilXmas == null) {
        break missingId;
      }

      id = R.id.stats_days_until_xmas_value;
      TextView statsDaysUntilXmasValue = ViewBindings.findChildViewById(rootView, id);
      if (statsDaysUntilXmasValue == null) {
        break missingId;
      }

      id = R.id.stats_gifts_not_purchased;
      TextView statsGiftsNotPurchased = ViewBindings.findChildViewById(rootView, id);
      if (statsGiftsNotPurchased == null) {
        break missingId;
      }

      id = R.id.stats_gifts_not_purchased_value;
      TextView statsGiftsNotPurchasedValue = ViewBindings.findChildViewById(rootView, id);
      if (statsGiftsNotPurchasedValue == null) {
        break missingId;
      }

      id = R.id.stats_gifts_not_wrapped;
      TextView statsGiftsNotWrapped = ViewBindings.findChildViewById(rootView, id);
      if (statsGiftsNotWrapped == null) {
        break missingId;
      }

      id = R.id.stats_gifts_not_wrapped_value;
      TextView statsGiftsNotWrappedValue = ViewBindings.findChildViewById(rootView, id);
      if (statsGiftsNotWrappedValue == null) {
        break missingId;
      }

      id = R.id.stats_money_spent;
      TextView statsMoneySpent = ViewBindings.findChildViewById(rootView, id);
      if (statsMoneySpent == null) {
        break missingId;
      }

      id = R.id.stats_money_spent_value;
      TextView statsMoneySpentValue = ViewBindings.findChildViewById(rootView, id);
      if (statsMoneySpentValue == null) {
        break missingId;
      }

      // Taken from the root by cast without a lookup, so it cannot fail the missing-view check.
      // The cast requires a RelativeLayout root.
      RelativeLayout statsParentLayout = (RelativeLayout) rootView;

      id = R.id.stats_total_budget;
      TextView statsTotalBudget = ViewBindings.findChildViewById(rootView, id);
      if (statsTotalBudget == null) {
        break missingId;
      }

      id = R.id.stats_total_budget_value;
      TextView statsTotalBudgetValue = ViewBindings.findChildViewById(rootView, id);
      if (statsTotalBudgetValue == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.tableRow1;
      // As with TableLayout1, absence here is allowed, and the null is passed to the constructor
      // as is.
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);

      // Reached once the ad container and all ten required text views were found, whatever the two
      // optional lookups returned.
      return new FragmentStatsBinding((RelativeLayout) rootView, TableLayout1, adLayout,
          statsDaysUntilXmas, statsDaysUntilXmasValue, statsGiftsNotPurchased,
          statsGiftsNotPurchasedValue, statsGiftsNotWrapped, statsGiftsNotWrappedValue,
          statsMoneySpent, statsMoneySpentValue, statsParentLayout, statsTotalBudget,
          statsTotalBudgetValue, tableRow1);
    }
    // For example, if only stats_money_spent_value is missing, the first eight required lookups
    // pass and id holds R.id.stats_money_spent_value at the break. The message then gives that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
