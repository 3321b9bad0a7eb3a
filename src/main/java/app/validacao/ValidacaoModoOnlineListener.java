/*
 * Callback contract for online-mode validation results; each tratarResultado call in
 * ValidacaoModoOnlineHandler invokes one of these methods.
 */
package app.validacao;

import ixsatec.truco.validacao.ValidadorModoOnline.MotivoErroValidarModoOnline;

import java.io.Serializable;

public interface ValidacaoModoOnlineListener extends Serializable {
	void valido(Integer saldo);

	void naoAutenticado();

	void erro(MotivoErroValidarModoOnline motivoErro);
}
