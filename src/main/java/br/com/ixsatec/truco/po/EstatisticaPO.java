/*
 * Holds a set of statistics as text values that TradutorMensagemParaPO copies between message
 * parameters and these fields by reflection, keyed by each field's NomeCampo public name. The
 * translator reads and writes the fields directly, bypassing the getters and setters, so those
 * serve other callers only. Every value stays a String; nothing here parses, checks or derives
 * one.
 */
package br.com.ixsatec.truco.po;

/**
 * Extends PO to meet the T extends PO bound of both translator methods. The translator scans
 * getDeclaredFields of this class only, so a translated field must be declared here.
 * traduzirParaPO builds instances through the implicit public no-argument constructor, so adding a
 * constructor with parameters and no no-argument one would break it.
 */
public class EstatisticaPO extends PO {
	/**
	 * The nomePublico string, not the Java field name, is the message key. Renaming the field
	 * changes nothing in the message, while editing this string changes the key for both reading
	 * and writing.
	 */
	@NomeCampo(nomePublico =  "amistosos_abandonados")
	private String amistososAbandonados;
	@NomeCampo(nomePublico =  "amistosos_iniciados")
	private String amistososIniciados;
	@NomeCampo(nomePublico =  "amistosos_perdidos")
	private String amistososPerdidos;
	@NomeCampo(nomePublico =  "amistosos_vencidos")
	private String amistososVencidos;
	/**
	 * Deprecation does not stop translation: the field keeps its NomeCampo annotation, so
	 * traduzirParaMensagem still sends its key, with a null value when unset, and traduzirParaPO
	 * still fills it from incoming parameters.
	 */
	@Deprecated()
	@NomeCampo(nomePublico =  "conquistas_ranking_semanal")
	private String conquistas_ranking_semanal;
	@NomeCampo(nomePublico =  "medalha")
	private String medalha;
	@NomeCampo(nomePublico =  "moedas")
	private String moedas;
	@NomeCampo(nomePublico =  "serie")
	private String serie;
	@NomeCampo(nomePublico =  "torneios_abandonados")
	private String torneiosAbandonados;
	@NomeCampo(nomePublico =  "torneios_iniciados")
	private String torneiosIniciados;
	@NomeCampo(nomePublico =  "torneios_perdidos")
	private String torneiosPerdidos;
	@NomeCampo(nomePublico =  "torneios_vencidos")
	private String torneiosVencidos;
	/**
	 * Like the other fields, uid is left null when an incoming message lacks its key, since
	 * traduzirParaPO only assigns keys that are present.
	 */
	@NomeCampo(nomePublico =  "uid")
	private String uid;
	@NomeCampo(nomePublico =  "xp_amistoso_dia")
	@Deprecated()
	private String xp_amistoso_dia;
	@NomeCampo(nomePublico =  "xp_amistoso_semana")
	@Deprecated()
	private String xp_amistoso_semana;
	@NomeCampo(nomePublico =  "xp_amistoso_total")
	@Deprecated()
	private String xp_amistoso_total;
	/**
	 * From here the Java names copy their snake_case keys, unlike the camelCase fields above. The
	 * mix has no effect, because only the annotation is used to match parameters.
	 */
	@NomeCampo(nomePublico =  "xp_bot_desde_inicio")
	private String xp_bot_desde_inicio;
	@NomeCampo(nomePublico =  "xp_bot_dia")
	private String xp_bot_dia;
	@NomeCampo(nomePublico =  "xp_bot_semana")
	private String xp_bot_semana;
	@NomeCampo(nomePublico =  "xp_online_desde_inicio")
	private String xp_online_desde_inicio;
	@NomeCampo(nomePublico =  "xp_online_dia")
	private String xp_online_dia;
	@NomeCampo(nomePublico =  "xp_online_semana")
	private String xp_online_semana;
	@NomeCampo(nomePublico =  "xp_torneio_dia")
	@Deprecated()
	private String xp_torneio_dia;
	@NomeCampo(nomePublico =  "xp_torneio_semana")
	@Deprecated()
	private String xp_torneio_semana;
	@NomeCampo(nomePublico =  "xp_torneio_total")
	@Deprecated()
	private String xp_torneio_total;
	/**
	 * The total fields are stored separately and are not computed from the bot or online values.
	 */
	@NomeCampo(nomePublico =  "xp_total_desde_inicio")
	private String xp_total_desde_inicio;
	@NomeCampo(nomePublico =  "xp_total_dia")
	private String xp_total_dia;
	@NomeCampo(nomePublico =  "xp_total_semana")
	private String xp_total_semana;
	/**
	 * Returns the raw stored text. Null means the value was never set, the key was absent when the
	 * object was filled from a message, or the key arrived with a null value.
	 */
	public String getAmistososAbandonados() {
		return amistososAbandonados;
	}
	public String getAmistososIniciados() {
		return amistososIniciados;
	}
	public String getAmistososPerdidos() {
		return amistososPerdidos;
	}
	public String getAmistososVencidos() {
		return amistososVencidos;
	}
	/**
	 * Deprecated accessors still read and write normally; the annotation only makes the compiler
	 * warn callers.
	 */
	@Deprecated()
	public String getConquistas_ranking_semanal() {
		return conquistas_ranking_semanal;
	}
	public String getMedalha() {
		return medalha;
	}
	public String getMoedas() {
		return moedas;
	}
	public String getSerie() {
		return serie;
	}
	public String getTorneiosAbandonados() {
		return torneiosAbandonados;
	}
	public String getTorneiosIniciados() {
		return torneiosIniciados;
	}
	public String getTorneiosPerdidos() {
		return torneiosPerdidos;
	}
	public String getTorneiosVencidos() {
		return torneiosVencidos;
	}
	public String getUid() {
		return uid;
	}
	@Deprecated()
	public String getXp_amistoso_dia() {
		return xp_amistoso_dia;
	}
	@Deprecated()
	public String getXp_amistoso_semana() {
		return xp_amistoso_semana;
	}
	@Deprecated()
	public String getXp_amistoso_total() {
		return xp_amistoso_total;
	}
	public String getXp_bot_desde_inicio() {
		return xp_bot_desde_inicio;
	}
	public String getXp_bot_dia() {
		return xp_bot_dia;
	}
	public String getXp_bot_semana() {
		return xp_bot_semana;
	}
	public String getXp_online_desde_inicio() {
		return xp_online_desde_inicio;
	}
	public String getXp_online_dia() {
		return xp_online_dia;
	}
	public String getXp_online_semana() {
		return xp_online_semana;
	}
	@Deprecated()
	public String getXp_torneio_dia() {
		return xp_torneio_dia;
	}
	@Deprecated()
	public String getXp_torneio_semana() {
		return xp_torneio_semana;
	}
	@Deprecated()
	public String getXp_torneio_total() {
		return xp_torneio_total;
	}
	public String getXp_total_desde_inicio() {
		return xp_total_desde_inicio;
	}
	public String getXp_total_dia() {
		return xp_total_dia;
	}
	public String getXp_total_semana() {
		return xp_total_semana;
	}
	/**
	 * Setters store the argument unchanged, null included, with no trimming or validation. Because
	 * traduzirParaPO assigns fields directly, any logic added to a setter would not run when an
	 * object is filled from a message.
	 */
	public void setAmistososAbandonados(String amistososAbandonados) {
		this.amistososAbandonados = amistososAbandonados;
	}
	public void setAmistososIniciados(String amistososIniciados) {
		this.amistososIniciados = amistososIniciados;
	}
	public void setAmistososPerdidos(String amistososPerdidos) {
		this.amistososPerdidos = amistososPerdidos;
	}
	public void setAmistososVencidos(String amistososVencidos) {
		this.amistososVencidos = amistososVencidos;
	}
	@Deprecated()
	public void setConquistas_ranking_semanal(String conquistas_ranking_semanal) {
		this.conquistas_ranking_semanal = conquistas_ranking_semanal;
	}
	public void setMedalha(String medalha) {
		this.medalha = medalha;
	}
	public void setMoedas(String moedas) {
		this.moedas = moedas;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public void setTorneiosAbandonados(String torneiosAbandonados) {
		this.torneiosAbandonados = torneiosAbandonados;
	}
	public void setTorneiosIniciados(String torneiosIniciados) {
		this.torneiosIniciados = torneiosIniciados;
	}
	public void setTorneiosPerdidos(String torneiosPerdidos) {
		this.torneiosPerdidos = torneiosPerdidos;
	}
	public void setTorneiosVencidos(String torneiosVencidos) {
		this.torneiosVencidos = torneiosVencidos;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	@Deprecated()
	public void setXp_amistoso_dia(String xp_amistoso_dia) {
		this.xp_amistoso_dia = xp_amistoso_dia;
	}
	@Deprecated()
	public void setXp_amistoso_semana(String xp_amistoso_semana) {
		this.xp_amistoso_semana = xp_amistoso_semana;
	}
	@Deprecated()
	public void setXp_amistoso_total(String xp_amistoso_total) {
		this.xp_amistoso_total = xp_amistoso_total;
	}
	public void setXp_bot_desde_inicio(String xp_bot_desde_inicio) {
		this.xp_bot_desde_inicio = xp_bot_desde_inicio;
	}
	public void setXp_bot_dia(String xp_bot_dia) {
		this.xp_bot_dia = xp_bot_dia;
	}
	public void setXp_bot_semana(String xp_bot_semana) {
		this.xp_bot_semana = xp_bot_semana;
	}
	public void setXp_online_desde_inicio(String xp_online_desde_inicio) {
		this.xp_online_desde_inicio = xp_online_desde_inicio;
	}
	public void setXp_online_dia(String xp_online_dia) {
		this.xp_online_dia = xp_online_dia;
	}
	public void setXp_online_semana(String xp_online_semana) {
		this.xp_online_semana = xp_online_semana;
	}
	@Deprecated()
	public void setXp_torneio_dia(String xp_torneio_dia) {
		this.xp_torneio_dia = xp_torneio_dia;
	}
	@Deprecated()
	public void setXp_torneio_semana(String xp_torneio_semana) {
		this.xp_torneio_semana = xp_torneio_semana;
	}
	@Deprecated()
	public void setXp_torneio_total(String xp_torneio_total) {
		this.xp_torneio_total = xp_torneio_total;
	}
	public void setXp_total_desde_inicio(String xp_total_desde_inicio) {
		this.xp_total_desde_inicio = xp_total_desde_inicio;
	}
	public void setXp_total_dia(String xp_total_dia) {
		this.xp_total_dia = xp_total_dia;
	}
	/**
	 * Last of the plain setters. The class keeps no derived state, so setting fields in any order
	 * gives the same object.
	 */
	public void setXp_total_semana(String xp_total_semana) {
		this.xp_total_semana = xp_total_semana;
	}
}
