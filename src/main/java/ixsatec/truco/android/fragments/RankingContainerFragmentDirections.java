/*
 * Builds navigation directions for the ranking screen: its one static factory returns an
 * argument-free action to the XP help screen, and the private constructor blocks instantiation.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RankingContainerFragmentDirections {
  private RankingContainerFragmentDirections() {
  }

  public static NavDirections actionDestinRankingToAjudaSobreXPFragment() {
    return new ActionOnlyNavDirections(R.id.action_destin_ranking_to_ajudaSobreXPFragment);
  }
}
