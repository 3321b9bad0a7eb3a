/*
 * Keeps a shared list of recorded table actions and answers whether a given seat has recorded any
 * action of the requested stackable types, scanning the list while holding its lock.
 */
package acao;

import excecoes.AvatarException;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AcaoRegistro {

	/**
	 * Holds AcaoRealizadaDTO entries; possuiAcao iterates while synchronized on this list, so code
	 * that changes it should lock the same object.
	 */
	public final ArrayList acoes = new ArrayList();

	public final HistoricoAcoes dados = new HistoricoAcoes();

	public static long nextId;

	public final boolean possuiAcao(int vaga, TipoAcaoEmpilhavelEnum... tipos) {
		boolean encontrado = false;

		List<TipoAcaoEmpilhavelEnum> tiposList = Arrays.asList(tipos);

		synchronized (acoes) {
			for (Iterator it = acoes.iterator(); it.hasNext();) {
				AcaoRealizadaDTO acao = (AcaoRealizadaDTO) it.next();
				if (acao == null) {
					// A null entry aborts the lookup with an exception instead of being skipped.
					throw new AvatarException("AcaoRealizadaDTO registrada está nula!");
				}
				// With no tipos given, contains always fails, so the result is false.
				if (acao.getNumVaga() == vaga && tiposList.contains(acao.getTipoAcaoEmpilhavel())) {
					encontrado = true;
					break;
				}
			}
		}
		return encontrado;
	}
}
