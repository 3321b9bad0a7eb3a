/*
 * Holds the fields of an event message, including app preferences, as text that
 * TradutorMensagemParaPO maps to message parameters through their NomeCampo keys.
 * traduzirParaMensagem emits every annotated field, so a message built from this object contains
 * all of these keys, with null values for unset ones.
 */
package br.com.ixsatec.truco.po;

/**
 * Subclassing PO is what lets the translator's generic methods accept it. Translation also depends
 * on the implicit public no-argument constructor used by traduzirParaPO.
 */
public class EventoPO extends PO{
	@NomeCampo(nomePublico = "acao")
	private String acao;
	/**
	 * Here the key differs from the field name: messages carry num_cenario while code uses
	 * cenario. Search by the key string when tracing this parameter.
	 */
	@NomeCampo(nomePublico = "num_cenario")
	private String cenario;
	@NomeCampo(nomePublico = "chave_privada")
	private String chavePrivada;
	@NomeCampo(nomePublico = "configuracao")
	private String configuracao;
	/**
	 * Most preferencias_ keys map to fields that drop that prefix, but the animacao and emojis
	 * ones keep it in the Java name. Only the key string matters to the message.
	 */
	@NomeCampo(nomePublico = "preferencias_confirmar_para_correr")
	private String confirmarParaCorrer;
	@NomeCampo(nomePublico = "detalhes")
	private String detalhes;
	@NomeCampo(nomePublico = "dia")
	private String dia;
	@NomeCampo(nomePublico = "preferencias_falar_ao_jogar")
	private String falarAoJogar;
	@NomeCampo(nomePublico = "fase")
	private String fase;
	@NomeCampo(nomePublico = "id_regra")
	private String idRegra;
	@NomeCampo(nomePublico = "modalidade")
	private String modalidade;
	@NomeCampo(nomePublico = "modo_jogo")
	private String modoJogo;
	@NomeCampo(nomePublico = "preferencias_mostrar_indicador_forca")
	private String mostrarIndicadorForca;
	@NomeCampo(nomePublico = "preferencias_mostrar_indicador_manilha")
	private String mostrarIndicadorManilha;
	/**
	 * Another renamed pair: the key nome_regra fills nomeDaRegra.
	 */
	@NomeCampo(nomePublico = "nome_regra")
	private String nomeDaRegra;
	@NomeCampo(nomePublico = "origem")
	private String origem;
	@NomeCampo(nomePublico = "preferencias_permitir_comentarios")
	private String permitirComentarios;
	@NomeCampo(nomePublico = "preferencias_personagens_com_voz")
	private String personagensComVoz;
	@NomeCampo(nomePublico = "preferencias_animacao_abaixar_cartas")
	private String preferenciasAnimacaoAbaixarCartas;
	@NomeCampo(nomePublico = "preferencias_animacao_mover_cartas")
	private String preferenciasAnimacaoMoverCartas;
	@NomeCampo(nomePublico = "preferencias_permitir_emojis")
	private String preferenciasPermitirEmojis;
	@NomeCampo(nomePublico = "regra_configurada")
	private String regraConfigurada;
	/**
	 * Preference and flag values are held as text too, not booleans. Whatever string the message
	 * carries is stored as is.
	 */
	@NomeCampo(nomePublico = "preferencias_sinal_manilha_somente_equipe")
	private String sinalManilhaSomenteEquipe;
	@NomeCampo(nomePublico = "tipo_jogo")
	private String tipoJogo;
	@NomeCampo(nomePublico = "tipo_sala")
	private String tipoSala;
	/**
	 * totalPartidas is kept as text like every other field; nothing here parses it or checks that
	 * it is numeric.
	 */
	@NomeCampo(nomePublico = "total_partidas")
	private String totalPartidas;
	@NomeCampo(nomePublico = "valendo")
	private String valendo;
	/**
	 * versaoApp comes from the versao_app key and, like the rest, is not checked for format.
	 */
	@NomeCampo(nomePublico = "versao_app")
	private String versaoApp;
	/**
	 * Getters return the stored text untouched. Null means unset, absent from the source message,
	 * or sent as null.
	 */
	public String getAcao() {
		return acao;
	}
	public String getCenario() {
		return cenario;
	}
	public String getChavePrivada() {
		return chavePrivada;
	}
	public String getConfiguracao() {
		return configuracao;
	}
	public String getConfirmarParaCorrer() {
		return confirmarParaCorrer;
	}
	public String getDetalhes() {
		return detalhes;
	}
	public String getDia() {
		return dia;
	}
	public String getFalarAoJogar() {
		return falarAoJogar;
	}
	public String getFase() {
		return fase;
	}
	public String getIdRegra() {
		return idRegra;
	}
	public String getModalidade() {
		return modalidade;
	}
	public String getModoJogo() {
		return modoJogo;
	}
	public String getMostrarIndicadorForca() {
		return mostrarIndicadorForca;
	}
	public String getMostrarIndicadorManilha() {
		return mostrarIndicadorManilha;
	}
	public String getNomeDaRegra() {
		return nomeDaRegra;
	}
	public String getOrigem() {
		return origem;
	}
	public String getPermitirComentarios() {
		return permitirComentarios;
	}
	public String getPersonagensComVoz() {
		return personagensComVoz;
	}
	public String getPreferenciasAnimacaoAbaixarCartas() {
		return preferenciasAnimacaoAbaixarCartas;
	}
	public String getPreferenciasAnimacaoMoverCartas() {
		return preferenciasAnimacaoMoverCartas;
	}
	public String getPreferenciasPermitirEmojis() {
		return preferenciasPermitirEmojis;
	}
	public String getRegraConfigurada() {
		return regraConfigurada;
	}
	public String getSinalManilhaSomenteEquipe() {
		return sinalManilhaSomenteEquipe;
	}
	public String getTipoJogo() {
		return tipoJogo;
	}
	public String getTipoSala() {
		return tipoSala;
	}
	public String getTotalPartidas() {
		return totalPartidas;
	}
	public String getValendo() {
		return valendo;
	}
	public String getVersaoApp() {
		return versaoApp;
	}
	/**
	 * Setters assign without validation. traduzirParaPO bypasses them and writes fields by
	 * reflection, so any check added here would not apply to objects filled from messages.
	 */
	public void setAcao(String acao) {
		this.acao = acao;
	}

	public void setCenario(String cenario) {
		this.cenario = cenario;
	}
	public void setChavePrivada(String chavePrivada) {
		this.chavePrivada = chavePrivada;
	}
	public void setConfiguracao(String configuracao) {
		this.configuracao = configuracao;
	}
	public void setConfirmarParaCorrer(String confirmarParaCorrer) {
		this.confirmarParaCorrer = confirmarParaCorrer;
	}
	public void setDetalhes(String detalhes) {
		this.detalhes = detalhes;
	}
	public void setDia(String dia) {
		this.dia = dia;
	}
	public void setFalarAoJogar(String falarAoJogar) {
		this.falarAoJogar = falarAoJogar;
	}
	public void setFase(String fase) {
		this.fase = fase;
	}
	public void setIdRegra(String idRegra) {
		this.idRegra = idRegra;
	}
	public void setModalidade(String modalidade) {
		this.modalidade = modalidade;
	}
	public void setModoJogo(String modoJogo) {
		this.modoJogo = modoJogo;
	}
	public void setMostrarIndicadorForca(String mostrarIndicadorForca) {
		this.mostrarIndicadorForca = mostrarIndicadorForca;
	}
	public void setMostrarIndicadorManilha(String mostrarIndicadorManilha) {
		this.mostrarIndicadorManilha = mostrarIndicadorManilha;
	}
	public void setNomeDaRegra(String nomeDaRegra) {
		this.nomeDaRegra = nomeDaRegra;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public void setPermitirComentarios(String permitirComentarios) {
		this.permitirComentarios = permitirComentarios;
	}
	public void setPersonagensComVoz(String personagensComVoz) {
		this.personagensComVoz = personagensComVoz;
	}
	public void setPreferenciasAnimacaoAbaixarCartas(
			String preferenciasAnimacaoAbaixarCartas) {
		this.preferenciasAnimacaoAbaixarCartas = preferenciasAnimacaoAbaixarCartas;
	}
	public void setPreferenciasAnimacaoMoverCartas(
			String preferenciasAnimacaoMoverCartas) {
		this.preferenciasAnimacaoMoverCartas = preferenciasAnimacaoMoverCartas;
	}
	public void setPreferenciasPermitirEmojis(String preferenciasPermitirEmojis) {
		this.preferenciasPermitirEmojis = preferenciasPermitirEmojis;
	}
	public void setRegraConfigurada(String regraConfigurada) {
		this.regraConfigurada = regraConfigurada;
	}
	public void setSinalManilhaSomenteEquipe(String sinalManilhaSomenteEquipe) {
		this.sinalManilhaSomenteEquipe = sinalManilhaSomenteEquipe;
	}
	/**
	 * Changing a field's type away from String would make traduzirParaPO fail, since it assigns
	 * the raw parameter string to every annotated field.
	 */
	public void setTipoJogo(String tipoJogo) {
		this.tipoJogo = tipoJogo;
	}
	public void setTipoSala(String tipoSala) {
		this.tipoSala = tipoSala;
	}
	public void setTotalPartidas(String totalPartidas) {
		this.totalPartidas = totalPartidas;
	}
	public void setValendo(String valendo) {
		this.valendo = valendo;
	}
	/**
	 * Last accessor. The class has no derived or shared state, so fields can be set in any order.
	 */
	public void setVersaoApp(String versaoApp) {
		this.versaoApp = versaoApp;
	}
}
