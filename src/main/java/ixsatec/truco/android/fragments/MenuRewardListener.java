/*
 * One object serves two callback roles. As a navigation bar item listener it always forwards to
 * MenuPrincipalContainerFragment.handleNavigationItem, and as a reward listener it picks a handler
 * by index. The target is held as a BaseFragment and cast to whatever the role needs.
 */
package ixsatec.truco.android.fragments;

import android.view.MenuItem;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.navigation.NavigationBarView;

import framework.view.BaseFragment;

public final class MenuRewardListener implements OnUserEarnedRewardListener, NavigationBarView.OnItemSelectedListener {

    public final int caseIndex;
    public final BaseFragment target;

    public MenuRewardListener(BaseFragment target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Ignores caseIndex and needs the target to be a MenuPrincipalContainerFragment. The
        // handler's boolean is returned as is, and the navigation bar uses it to decide whether to
        // show the item as selected.
        return MenuPrincipalContainerFragment.handleNavigationItem((MenuPrincipalContainerFragment) target, menuItem);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        final int $i = caseIndex;
        final BaseFragment $target = target;
        // Index 0 casts the target to FinalPartidaFragment for dobrarMoedasRecompensa; any other
        // index needs a LiberarAcessoTreinamentoFragment, or the cast throws ClassCastException.
        switch ($i) {
            case 0:
                FinalPartidaFragment.dobrarMoedasRecompensa((FinalPartidaFragment) $target, rewardItem);
                return;
            default:
                LiberarAcessoTreinamentoFragment.onRewardEarned((LiberarAcessoTreinamentoFragment) $target, rewardItem);
                return;
        }
    }

}
