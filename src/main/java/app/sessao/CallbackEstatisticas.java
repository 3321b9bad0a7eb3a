/*
 * Callback contract for statistics loading: success gets the parsed EstatisticaPO, failure gets a
 * message and an optional exception.
 */
package app.sessao;

import br.com.ixsatec.truco.po.EstatisticaPO;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import java.io.Serializable;

public interface CallbackEstatisticas extends Serializable {
    void sucesso(BaseActivity paramBaseActivity, BaseFragment paramBaseFragment, EstatisticaPO paramEstatisticaPO);

    void erro(BaseActivity paramBaseActivity, String paramString, Exception paramException);
}
