package app.truco.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.T_2;
import androidx.recyclerview.widget.i0_2;
import androidx.work.A_2;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.cloudbridge.SettingsAPIFields;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper$EventType;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper$ServiceResult;
import com.facebook.internal.n_2;
import com.facebook.u_2;

import compat.ActivityCompatHolder;
import compat.ViewFinderApi28;

import app.estatisticas.EstatisticaHolder;

import java.util.function.Function;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;

import navigation.NavArgumentInfo;
import navigation.NavegadorPrincipal;
import navigation.ViewTreeFunction;

import receiver.ReceiverService;
import receiver.ReceiverServiceProxy;
import receiver.ReceiverServiceStub;

import remote.RemoteServiceConnection;

import sequences.FilteredIterator;
import sequences.FilteredSequence;
import sequences.MappedSequence;
import sequences.SequenceFactory;
import sequences.ValueSequence;

import util.AvatarImageFactory;

import app.work.SystemIdInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class TrucoHelpers {

    public static boolean enabledFlag;
    public static Boolean cachedFlag;

    /**
     * The "com.facebook.katana" package is tried first, then "com.facebook.wakizashi". A package
     * counts only if it resolves the service and also passes n_2.a. Returns null when neither
     * does, or when there is no PackageManager.
     */
    public static Intent findCloudBridgeIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            Intent intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.katana");
            if (packageManager.resolveService(intent, 0) != null &&
                    n_2.a(context, "com.facebook.katana")) {
                return intent;
            }
            intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.wakizashi");
            if (packageManager.resolveService(intent, 0) != null &&
                    n_2.a(context, "com.facebook.wakizashi")) {
                return intent;
            }
        }
        return null;
    }

    // Maps a single-bit type flag to its bit index.
    public static int bitFlagToIndex(int type) {
        switch(type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            default:
                throw new IllegalArgumentException(androidx.activity.h_2.a("type" +
                        " needs to be >= FIRST and <= LAST, type=", type));
        }
    }

    /**
     * Non-null variant of findNavControllerOrNull. It throws IllegalStateException instead of
     * returning null.
     */
    public static final NavegadorPrincipal findNavControllerForView(View view) {
        AvatarImageFactory.checkParameter(view, "view");
        NavegadorPrincipal navController = findNavControllerOrNull(view);
        if (navController == null) {
            throw new IllegalStateException("View " + view + " does not have a NavController set");
        }
        return navController;
    }

    public static void checkNonNullResult(Object result) {
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Below API 28, a missing view is turned into an IllegalArgumentException here.
     * IllegalStateException is thrown when no controller is found from the view upward.
     */
    public static final NavegadorPrincipal findNavControllerById(Activity activity, int viewId) {
        AvatarImageFactory.checkParameter(activity, "activity");
        int marker = ActivityCompatHolder.marker;
        View view;
        if (Build.VERSION.SDK_INT >= 28) {
            view = (View) ViewFinderApi28.requireViewById(activity, viewId);
        } else {
            view = activity.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        AvatarImageFactory.checkValue(view, "requireViewById<View>(activity, viewId)");
        NavegadorPrincipal navController = findNavControllerOrNull(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + activity + " does not " +
                    "have a NavController set on " + viewId);
        }
        return navController;
    }

    // Walks up the view tree and returns the first controller found, or null.
    public static NavegadorPrincipal findNavControllerOrNull(View view) {
        ValueSequence parents = SequenceFactory.generate(view, ViewTreeFunction.toParent);
        ViewTreeFunction toController = ViewTreeFunction.toNavController;
        MappedSequence controllers = new MappedSequence(parents, toController, 1);
        FilteredSequence filtered = new FilteredSequence(controllers);
        FilteredIterator iterator = new FilteredIterator(filtered);
        return (NavegadorPrincipal) (!iterator.hasNext() ? null : iterator.next());
    }

    public static CaixaCartasPO createSingleCardBox(final String name, final NaipeEnum suit) {
        final CaixaCartasPO box = new CaixaCartasPO(true);
        final ModeloCartaPO card = new ModeloCartaPO(name, suit);
        box.adicionarCarta(card);
        return box;
    }

    /**
     * Every rank gets OUROS appended last, except "c", which returns early with only PAUS and
     * COPAS. With fullDeck, "4" drops PAUS, "7" drops COPAS and "a" drops ESPADAS, so "4" gives
     * COPAS, ESPADAS, OUROS. Any other rank, and every rank without fullDeck, gives PAUS, COPAS,
     * ESPADAS, OUROS in that order.
     */
    public static ArrayList createCardsForRank(String rank, boolean fullDeck) {
        ArrayList cartas = new ArrayList();
        if (rank.equals("c")) {
            // "c" only has clubs and hearts
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            return cartas;
        } else if (fullDeck) {
            // These three dropped suits match the single-card boxes for 4 PAUS, 7 COPAS and a
            // ESPADAS that the deck builders add whenever they pass fullDeck as true.
            if (rank.equals("4")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            } else if (rank.equals("7")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            } else if (rank.equals("a")) {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            } else {
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
                cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
            }
        } else {
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.PAUS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.COPAS));
            cartas.add(new ModeloCartaPO(rank, NaipeEnum.ESPADAS));
        }
        cartas.add(new ModeloCartaPO(rank, NaipeEnum.OUROS));
        return cartas;
    }

    /**
     * Box order is the order of the adicionarCaixa calls: four single-card boxes, then 3, 2, ace,
     * k, j, q, the lone 7, 6, 5, 4. Inserting or moving a call shifts every box after it.
     */
    public static ConfiguracaoBaralhoPO createTruco473Config(boolean manilhaVira) {
        ConfiguracaoBaralhoPO baralho = new ConfiguracaoBaralhoPO();
        baralho.setManilhaVira(false);
        baralho.setTipoBaralho(TipoBaralhoEnum.TRUCO473);
        baralho.setNome("Truco 473");
        baralho.adicionarCaixa(createSingleCardBox("4", NaipeEnum.PAUS));
        baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.COPAS));
        baralho.adicionarCaixa(createSingleCardBox("a", NaipeEnum.ESPADAS));
        baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.OUROS));
        baralho.setPontuacaoMineira(false);
        CaixaCartasPO cartas;
        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("3", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("2", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        // Built by hand because createCardsForRank("a", true) would also add the PAUS ace. This
        // box holds only COPAS and OUROS.
        List<ModeloCartaPO> cartasAces = new ArrayList();
        cartasAces.add(new ModeloCartaPO("a", NaipeEnum.COPAS));
        cartasAces.add(new ModeloCartaPO("a", NaipeEnum.OUROS));
        cartas.setCartas(cartasAces);
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("k", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("j", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("q", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        // This is the only 7 in a ranked box. 7 COPAS and 7 OUROS sit in single-card boxes at the
        // top.
        List<ModeloCartaPO> cartasEspeciais = new ArrayList();
        cartasEspeciais.add(new ModeloCartaPO("7", NaipeEnum.PAUS));
        cartas.setCartas(cartasEspeciais);
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("6", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("5", true));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("4", true));
        baralho.adicionarCaixa(cartas);

        // The parameter goes to setCartasEspeciais, not setManilhaVira, which this deck always
        // sets to false.
        baralho.setCartasEspeciais(manilhaVira);
        return baralho;
    }

    /**
     * When original is true, manilhaVira is set, no single-card boxes are added and every rank has
     * four suits. Otherwise the four single-card boxes come first and the ranks drop the suits
     * those boxes hold. mineiro only changes the name and the scoring flag. Names: true/true
     * "Paulista Rápido", true/false "Paulista", false/true "Mineiro", false/false "Goiano".
     */
    public static ConfiguracaoBaralhoPO createDeckConfig(boolean original, boolean mineiro) {
        ConfiguracaoBaralhoPO baralho = new ConfiguracaoBaralhoPO();
        baralho.setManilhaVira(original);
        baralho.setNome(original? (mineiro ? "Paulista R\u00e1pido":"Paulista"):(mineiro ? "Mineiro" : "Goiano"));
        if(!original) {
            baralho.adicionarCaixa(createSingleCardBox("4", NaipeEnum.PAUS));
            baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.COPAS));
            baralho.adicionarCaixa(createSingleCardBox("a", NaipeEnum.ESPADAS));
            baralho.adicionarCaixa(createSingleCardBox("7", NaipeEnum.OUROS));
        }
        baralho.setPontuacaoMineira(mineiro);
        CaixaCartasPO cartas;
        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("3", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("2", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("a", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("k", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("j", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("q", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("7", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("6", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("5", !original));
        baralho.adicionarCaixa(cartas);

        cartas = new CaixaCartasPO(false);
        cartas.setCartas(createCardsForRank("4", !original));
        baralho.adicionarCaixa(cartas);

        return baralho;
    }

    public static JogadorDTO createLocalPlayer() {
        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        JogadorDTO jogadorDTOLocal = new JogadorDTO();
        jogadorDTOLocal.setApelido(configuracoesPersistentes.getLogin());
        TipoPersonagemEnum tipoPersonagemEnum = configuracoesPersistentes.getTipoPersonagemVoz();
        if (tipoPersonagemEnum == null) {
            // A player with no saved voice type speaks as JOGADOR.
            tipoPersonagemEnum = TipoPersonagemEnum.JOGADOR;
        }
        jogadorDTOLocal.setTipoVoz(tipoPersonagemEnum);
        AvatarDTO avatarDTO = new AvatarDTO();
        ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO();
        int tipoCorpo = configuracaoAvatarPO.getTipoCorpoEnum().getTipo();
        int id = configuracaoAvatarPO.getTipoCabecaEnum().getId();
        int masculino = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().isMasculino() ? 1 : 0;
        avatarDTO.setCabeca(id);
        avatarDTO.setCorpo(tipoCorpo);
        avatarDTO.setMasculino(masculino);
        avatarDTO.setOculos(configuracaoAvatarPO.getOculos());
        avatarDTO.setCobertura(configuracaoAvatarPO.getCobertura());
        avatarDTO.setMedalha(configuracaoAvatarPO.getMedalha());
        avatarDTO.setCorAvatar(configuracaoAvatarPO.getCorAvatarEnum().getId());
        EstatisticaHolder estatisticaHolder = Truco.getEstatisticas();
        // Serie is set only when the statistics holder exists and is active. Otherwise AvatarDTO
        // keeps its own default.
        if (estatisticaHolder != null && estatisticaHolder.ativo) {
            EstatisticaPO estatisticaPO = estatisticaHolder.estatistica;
            int serie = 0;
            if (!(estatisticaPO == null || estatisticaPO.getSerie() == null)) {
                // parseInt throws NumberFormatException if the stored serie is not a plain
                // integer.
                serie = Integer.parseInt(estatisticaPO.getSerie());
            }
            avatarDTO.setSerie(serie);
        }
        jogadorDTOLocal.setAvatarDTO(avatarDTO);
        jogadorDTOLocal.setChavePrivada(configuracoesPersistentes.getChavePrivada());
        jogadorDTOLocal.setPosicaoJogadorEnum(PosicaoJogadorEnum.JOGADOR);
        String chavePrivada = Truco.getConfiguracoesPersistentes().getTokem();
        String chavePrivadaVisitante = Truco.getConfiguracoesPersistentes().getTokemVisitante();
        // The player is a visitor only when there is no regular token but a visitor token exists.
        // With both null, the player is not a visitor.
        jogadorDTOLocal.setVisitante(chavePrivada == null && chavePrivadaVisitante != null);
        return jogadorDTOLocal;
    }

    /**
     * The regular token wins. The visitor token is used only when the regular one is null, so the
     * result is null when neither is stored.
     */
    public static String getActiveToken() {
        String token = Truco.getConfiguracoesPersistentes().getTokem();
        if (token == null) {
            return Truco.getConfiguracoesPersistentes().getTokemVisitante();
        }
        return token;
    }

    /**
     * The result is SERVICE_NOT_AVAILABLE when no service intent is found or no binder arrives
     * within the wait. It is SERVICE_ERROR when binding fails, the wait is interrupted or the call
     * throws RemoteException. It is OPERATION_SUCCESS once a binder is present, even if the bundle
     * is null and nothing is sent.
     */
    public static RemoteServiceWrapper$ServiceResult sendEventsToRemoteService(
            RemoteServiceWrapper$EventType eventType,
            String datasetID,
            List events
    ) {
        RemoteServiceWrapper$ServiceResult result =
                RemoteServiceWrapper$ServiceResult.SERVICE_NOT_AVAILABLE;
        Context applicationContext = u_2.b();
        Intent intent = findCloudBridgeIntent(applicationContext);
        if (intent != null) {
            RemoteServiceConnection serviceConnection = new RemoteServiceConnection();
            // Flag 1 is Context.BIND_AUTO_CREATE. Every bind that returns true is unbound exactly
            // once, either on the normal path below or in the Throwable handler.
            boolean bound = applicationContext.bindService(intent, serviceConnection, 1);
            if (bound) {
                try {
                    try {
                        // The await result is ignored. After a 5-second timeout, the null-binder
                        // check below decides the outcome.
                        serviceConnection.latch.await(5L, TimeUnit.SECONDS);
                        IBinder service = serviceConnection.binder;
                        if (service != null) {
                            ReceiverService receiver = ReceiverServiceStub.asInterface(service);
                            Bundle bundle = androidx.work.B_2.c(eventType, datasetID, events);
                            if (bundle != null) {
                                ReceiverServiceProxy receiverProxy = (ReceiverServiceProxy) receiver;
                                Parcel s1 = Parcel.obtain();
                                Parcel s2 = Parcel.obtain();
                                try {
                                    // The service reads the interface token, the leading 1 that
                                    // marks a non-null bundle, the bundle itself and transaction
                                    // code 1 in this order, so they must stay in step with it.
                                    s1.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                                    s1.writeInt(1);
                                    bundle.writeToParcel(s1, 0);
                                    receiverProxy.remote
                                            .transact(1, s1, s2, 0);
                                    // readException rethrows an exception the service reported
                                    // before the reply int is read. The int itself is discarded.
                                    s2.readException();
                                    s2.readInt();

                                } finally {
                                    // Both parcels are recycled in finally, so a failing transact
                                    // still releases them.
                                    s2.recycle();
                                    s1.recycle();
                                }
                                AvatarImageFactory.concat(
                                        bundle,
                                        "Successfully sent events to the remote service: ");
                            }
                            result = RemoteServiceWrapper$ServiceResult.OPERATION_SUCCESS;
                        }
                    } catch (InterruptedException | RemoteException remoteException) {
                        result = RemoteServiceWrapper$ServiceResult.SERVICE_ERROR;
                        HashSet loggingBehaviors = u_2.a;
                    }
                } catch (Throwable error) {
                    applicationContext.unbindService(serviceConnection);
                    HashSet loggingBehaviors = u_2.a;
                    throw error;
                }
                applicationContext.unbindService(serviceConnection);
            } else {
                result = RemoteServiceWrapper$ServiceResult.SERVICE_ERROR;
            }
        }
        return result;
    }

    /**
     * Returns 0 when the layout has no children, state.b() is 0, or either view is null. Without
     * reverseLayout the result is state.b(). Otherwise it is helper.b(view2) - helper.e(view),
     * divided by the number of positions spanned, times state.b(). Example: a difference of 300,
     * positions 2 and 4 (3 items) and state.b() of 20 give 300 / 3 * 20 = 2000. The float is
     * truncated by the int cast.
     */
    public static int computeItemExtent(i0_2 state, B_2 helper, View view, View view2, T_2 layoutManager, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.b() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!reverseLayout) {
            return state.b();
        }
        return (int) (((float) (helper.b(view2) - helper.e(view))) / ((float) (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)) * ((float) state.b()));
    }

    /**
     * itemsBefore is state.b() - maxPosition - 1 when mReverseLayout is set, else minPosition, and
     * never below 0. Example: state.b() of 20 with positions 5 and 8 gives 11 reversed and 5
     * otherwise. Without reverseLayout that count is returned as is. Otherwise it is scaled by the
     * per-position difference, shifted by helper.h() - helper.e(view), and rounded.
     */
    public static int computeItemOffset(i0_2 state, B_2 helper, View view, View view2, T_2 layoutManager, boolean reverseLayout, boolean mReverseLayout) {
        int minPosition;
        int itemsBefore;
        if (layoutManager.getChildCount() == 0 || state.b() == 0 || view == null || view2 == null) {
            return 0;
        }
        minPosition = Math.min(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        int maxPosition = Math.max(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        if (mReverseLayout) {
            itemsBefore = Math.max(0, (state.b() - maxPosition) - 1);
        } else {
            itemsBefore = Math.max(0, minPosition);
        }
        if (!reverseLayout) {
            return itemsBefore;
        }
        return Math.round((((float) itemsBefore) * (((float) Math.abs(helper.b(view2) - helper.e(view))) / ((float) (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)))) + ((float) (helper.h() - helper.e(view))));
    }

    /**
     * Without reverseLayout this is the inclusive position count, so positions 5 and 8 give 4.
     * Otherwise the difference is capped at helper.i().
     */
    public static int computeItemRange(i0_2 state, B_2 helper, View view, View view2, T_2 layoutManager, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.b() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!reverseLayout) {
            return Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1;
        }
        return Math.min(helper.i(), helper.b(view2) - helper.e(view));
    }

    // Keeps the keys whose argument has neither flag set, then filters them with the predicate.
    public static final ArrayList filterEnabledKeys(LinkedHashMap map, Function predicate) {
        AvatarImageFactory.checkParameter(map, "<this>");
        LinkedHashMap required = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            NavArgumentInfo value = (NavArgumentInfo) entry.getValue();
            // Entries with a null value are dropped. The LinkedHashMap keeps input order, so the
            // returned list keeps it too.
            if (value != null && !value.nullable && !value.defaultValuePresent) {
                required.put(entry.getKey(), entry.getValue());
            }
        }

        Iterable keys = (Iterable) required.keySet();

        ArrayList list2 = new ArrayList();
        for (Object key : keys) {
            // Keys must be Strings, and the predicate must return a non-null Boolean, or the cast
            // or unboxing throws.
            final String name = (String) key;
            if ((Boolean) predicate.apply(name)) {
                list2.add(key);
            }
        }
        return list2;
    }

    public static void saveCloudBridgeCredentials(HashMap credentialsMap) {
        Context applicationContext = u_2.b();

        SharedPreferences sharedPreferences = applicationContext
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences == null) {
            return;
        }
        Object dataset = credentialsMap.get(SettingsAPIFields.DATASETID.getRawValue());
        Object url = credentialsMap.get(SettingsAPIFields.URL.getRawValue());
        Object accessKey = credentialsMap.get(SettingsAPIFields.ACCESSKEY.getRawValue());
        // Nothing is written unless all three values are present, so the three keys are always
        // saved together.
        if (dataset == null || url == null || accessKey == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SettingsAPIFields.DATASETID.getRawValue(), dataset.toString());
        editor.putString(SettingsAPIFields.URL.getRawValue(), url.toString());
        editor.putString(SettingsAPIFields.ACCESSKEY.getRawValue(), accessKey.toString());
        // apply() writes to disk asynchronously and reports no failure.
        editor.apply();

        A_2 logger = com.facebook.internal.B_2.d;
        // The access key is logged as "****", never as its value.
        A_2.O(
                LoggingBehavior.APP_EVENTS,
                "c2.j",
                " \n\n" +
                "Saving Cloudbridge settings from saved Prefs: \n" +
                "================\n" +
                " DATASETID: %s\n" +
                " URL: %s \n" +
                " ACCESSKEY: %s \n\n " ,
                dataset,
                url,
                "****");
    }

    public abstract void handleError(Throwable th);

    public abstract void handleMessage(SystemIdInfoDao workSpec);
}
