/*
 * Supplies two ranking tabs, "Bots" and "Online", to a ViewPager. Each tab is a RankingFragment
 * whose TIPO_RANKING argument selects the ranking type. The tab count and the titles come from the
 * same array.
 */
package ixsatec.truco.android.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.ixsatec.truco.jogo.constantes.TiposRankingEnum;

import ixsatec.truco.android.fragments.RankingFragment;

public class RankingSemanalViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Array order matters: index 0 must stay the bot tab, to match the mapping in getItem.
     */
    private String[] tabTitles = {
            "Bots",
            "Online"
    };

    private Context context;

    public RankingSemanalViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle b = new Bundle();
        TiposRankingEnum tiposRankingEnum = TiposRankingEnum.BOT;
        // Any position other than 0 maps to ONLINE, so adding a third title would show a second
        // online ranking.
        if (position != 0) {
            tiposRankingEnum = TiposRankingEnum.ONLINE;
        }

        // FragmentPagerAdapter calls getItem only when the fragment for a position is not already
        // held by the FragmentManager, so a new instance here does not mean a new one on every
        // swipe.
        Fragment fragment = new RankingFragment();
        b.putSerializable("TIPO_RANKING", tiposRankingEnum);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
