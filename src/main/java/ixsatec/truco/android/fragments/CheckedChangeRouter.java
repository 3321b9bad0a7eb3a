/*
 * Relays a checked-state change to one of two static handlers. The untyped argument field carries
 * whatever object the chosen handler needs: a CheckBox for index 0 and a
 * PreferenciasJogoPersistente for any other index.
 */
package ixsatec.truco.android.fragments;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {

    public final int caseIndex;
    /**
     * Typed as Object so one class serves both cases; the matching cast happens in
     * onCheckedChanged and throws ClassCastException if the index and the argument disagree.
     */
    public final Object argument;

    public CheckedChangeRouter(Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        final int $i = caseIndex;
        final Object $arg = argument;
        switch ($i) {
            case 0:
                CadastrarFragment.ensureBoxChecked((CheckBox) $arg, compoundButton, checked);
                return;
            default:
                PreferenciasJogoFragment.onTocarMusicaIntroChanged((PreferenciasJogoPersistente) $arg, compoundButton, checked);
                return;
        }
    }

}
