/*
 * Names the message parameter a field maps to. Runtime retention lets TradutorMensagemParaPO read
 * it by reflection.
 */
package br.com.ixsatec.truco.po;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NomeCampo {
	String nomePublico();
}
