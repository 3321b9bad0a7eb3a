/*
 * Runnable that BaseActivity.setFragment posts to place a fragment, tagged with its screen name,
 * in a container. It gives up when the activity is finishing or destroyed, when a fragment with
 * that tag is already added, or when this instance is already added.
 */
package framework.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentAdder implements Runnable {
    public final BaseActivity activity;
    public final BaseFragment fragment;
    public final boolean modal;
    public final int containerId;
    public final boolean addToBackStack;

    public FragmentAdder(BaseActivity activity, BaseFragment fragment, boolean modal, int containerId, boolean addToBackStack) {
        this.activity = activity;
        this.fragment = fragment;
        this.modal = modal;
        this.containerId = containerId;
        this.addToBackStack = addToBackStack;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = activity;
        if (baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return;
        }

        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        BaseFragment baseFragment = fragment;
        String nomeFragmento = baseFragment.getTela().getNome();
        Fragment fragmentoAdicionado = fragmentManager.findFragmentByTag(nomeFragmento);

        if (fragmentoAdicionado == null || !fragmentoAdicionado.isAdded()) {
            if (!baseFragment.isAdded()) {
                FragmentTransaction transacao = fragmentManager.beginTransaction();
                // Modal fragments are added over the container's current content; the rest replace
                // it, and only that replace path rejects a zero containerId.
                if (modal) {
                    transacao.add(containerId, baseFragment, nomeFragmento);
                } else {
                    if (containerId == 0) {
                        throw new IllegalArgumentException("Must use non-zero containerViewId");
                    }
                    transacao.replace(containerId, baseFragment, nomeFragmento);
                }
                if (addToBackStack) {
                    // The entry is unnamed, so a back press reverses this transaction.
                    transacao.addToBackStack(null);
                }
                // commit schedules the transaction; it is not applied before run returns.
                transacao.commit();
            }
        }
    }
}
