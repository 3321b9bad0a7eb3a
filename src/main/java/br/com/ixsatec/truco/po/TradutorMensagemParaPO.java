/*
 * Copies values between a PO and a Mensagem by reflection, pairing each NomeCampo-annotated field
 * with the message parameter named by its nomePublico. Writing overwrites the message's action,
 * resource and whole parameter map. Reading builds a fresh PO and fills only the keys that are
 * present.
 */
package br.com.ixsatec.truco.po;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TradutorMensagemParaPO {
	public static <T extends PO> Mensagem traduzirParaMensagem(Mensagem mensagem, EndpointsDadosEnum ede, T po) {
		mensagem.setAcao(ede.getAcao());
		mensagem.setRecurso(ede.getRecurso());
		HashMap<String, String> map = new HashMap<String, String>();
		String texto;

		// Only the runtime class's own fields are scanned; inherited and unannotated fields are
		// skipped.
		for (Field field : po.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			NomeCampo annotation = field.getAnnotation(NomeCampo.class);
			if (annotation == null)
				continue;
			Object valor;
			try {
				valor = field.get(po);
				// Null fields still get their key, mapped to null.
				texto = valor != null ? valor.toString() : null;
				map.put(annotation.nomePublico(), texto);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				throw relancar(e);
			}
		}
		mensagem.setParametros(map);
		return mensagem;
	}

	public static <T extends PO> T traduzirParaPO(Class<T> classe, Mensagem mensagem)
			throws IllegalAccessException, InstantiationException {
		Map<String, String> parametros = mensagem.getParametros();
		// Needs an accessible no-argument constructor; otherwise the reflective exception
		// propagates.
		PO po = classe.newInstance();
		NomeCampo annotation;
		for (Field field : po.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			annotation = field.getAnnotation(NomeCampo.class);
			if (annotation != null) {
				// Absent keys leave the field at its default. The String is assigned as is, so a
				// non-String annotated field throws IllegalArgumentException.
				if (parametros.containsKey(annotation.nomePublico()))
					field.set(po, parametros.get(annotation.nomePublico()));
			}
		}
		return (T) po;
	}

	// Relança a exceção original sem embrulhá-la, mesmo sendo verificada.
	private static <E extends Throwable> RuntimeException relancar(Throwable erro) throws E {
		// The unchecked cast lets a checked exception escape undeclared. The RuntimeException
		// return type only lets callers write throw.
		throw (E) erro;
	}
}
