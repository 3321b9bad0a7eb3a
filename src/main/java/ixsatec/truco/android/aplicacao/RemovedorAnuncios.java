/*
 * Decides which ad formats to show by combining remote config flags, the player's purchases and
 * local forcing preferences. Each format is turned off when ads as a whole are disabled. Local
 * force options are applied last, so a forced banner or interstitial appears even for a player who
 * bought ad removal.
 */
package ixsatec.truco.android.aplicacao;

import telemetry.RemoteConfigHelper;

public class RemovedorAnuncios {

    /**
     * Order matters: a no-ads purchase clears the remote flag, then the force-enable preference
     * overrides it. Example: remote true with no-ads bought gives false, or true if forcing is on.
     */
    public static boolean isAnunciosHabilitados() {
        boolean anunciosHabilitados = RemoteConfigHelper.getFlag("anuncios_habilitados");

        if(Truco.getItensAdquiridosPersistente().isSemAnuncios()) { anunciosHabilitados = false; }
        if(Truco.getPreferenciasJogoPersiste().isForcarHabilitarAnuncios()) { anunciosHabilitados = true; }

        return anunciosHabilitados;
    }

    /**
     * Native ads have no local override; they are false whenever ads are disabled, whatever the
     * remote flag says.
     */
    public static boolean isMostrarNativo() {
        boolean mostrarNativo = RemoteConfigHelper.getFlag("mostrar_nativo");
        boolean anunciosHabilitados = RemovedorAnuncios.isAnunciosHabilitados();
        if(anunciosHabilitados == false) {mostrarNativo = false;}
        return mostrarNativo;
    }

    /**
     * Banners are also hidden by the free-tournament-access-or-no-ads purchase. Example: remote
     * true, ads enabled and that purchase held gives false, unless force banner is set.
     */
    public static boolean mostrarBanner() {

        boolean mostrarBanner = RemoteConfigHelper.getFlag("mostrar_banner");
        boolean habilitarAnuncios = RemovedorAnuncios.isAnunciosHabilitados();

        if(Truco.getItensAdquiridosPersistente().isAcessoLivreTorneioOuSemAnuncios()) { mostrarBanner = false; }
        if(habilitarAnuncios == false) { mostrarBanner = false; }

        if(Truco.getPreferenciasJogoPersiste().isForcarMostrarBanner()) { mostrarBanner = true; }

        return mostrarBanner;
    }

    /**
     * Works like the banner rule without the purchase check, so only disabled ads or the remote
     * flag hide it, and the force option still wins.
     */
    public static boolean mostrarIntersticial() {
        boolean mostrarIntersticial = RemoteConfigHelper.getFlag("mostrar_intersticial");
        boolean habilitarAnuncios = RemovedorAnuncios.isAnunciosHabilitados();

        if(habilitarAnuncios == false) { mostrarIntersticial = false; }

        if(Truco.getPreferenciasJogoPersiste().isForcarMostrarIntersticial()) { mostrarIntersticial = true; }

        return mostrarIntersticial;
    }
}
