/*
 * Callback contract for registration results: success gets the uid, failure gets a message and an
 * optional exception.
 */
package app.sessao;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import java.io.Serializable;

public interface CallbackCadastro extends Serializable {
    void sucesso(BaseActivity paramBaseActivity, BaseFragment paramBaseFragment, String paramString);

    void erro(BaseActivity paramBaseActivity, String paramString, Exception paramException);
}
