/*
 * Lets the player preview and choose an avatar accessory over a picture of their saved head and
 * body. The accessory is glasses or a covering, depending on the oculos argument. onCreateView
 * reads that argument first. onViewCreated then draws the avatar, wires the OK, remove and close
 * buttons, fills a vertical list of thumbnails and previews the saved item. Tapping a thumbnail
 * calls definirItem, which shows the overlay and stores the id in itemSelecionado. OK saves that
 * id into the persistent avatar configuration when the item set is owned; otherwise it sends the
 * player to sign in or to the purchase screen.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;

import app.truco.table.CardBitmapCache;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.loja.ItemLojaViewHolder;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import avatar.AvatarImageFactory;

import itens.ItemAvatar;

import java.util.HashMap;
import java.util.Map;

public class LojaItemAvatarFragment extends BaseFragment {


    /**
     * Binds each list position to the ItemAvatar stored under that same key, so the map must hold
     * keys 0 to size-1 with no gaps, as gerarListaItens builds it; a null map gives an empty list.
     */
    public class OculosAdapater extends RecyclerView.Adapter<ItemLojaViewHolder> {
        Map<Integer, ItemAvatar> listaItens;

        public OculosAdapater(Map<Integer, ItemAvatar> listaItens) {
            this.listaItens = listaItens;
        }

        @Override
        public ItemLojaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = (LayoutInflater.from(parent.getContext()))
                    .inflate(R.layout.item_recycler_view_loja, parent, false);
            return new ItemLojaViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemLojaViewHolder holder, int i) {
            if (listaItens != null) {
                final ItemAvatar itemDTO = listaItens.get(i);
                CardBitmapCache cardCache = Truco.getAvatarComponentes(getResources());
                Bitmap bitmap;

                // Both branches load the thumbnail by the item's id; glasses use loadOculosBitmap
                // and coverings use loadCoberturaBitmap.
                if (oculos) {
                    bitmap = cardCache.loadOculosBitmap(itemDTO.id, true);
                } else {
                    bitmap = cardCache.loadCoberturaBitmap(itemDTO.id, true);
                }

                holder.getIco().setImageBitmap(bitmap);
                // A tap only previews the item through definirItem; nothing is saved until OK is
                // pressed.
                holder.getIco().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        definirItem(itemDTO.id);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return listaItens != null ? listaItens.size() : 0;
        }
    }

    /**
     * Id of the previewed item, 0 when none; written by definirItem and read by the OK button
     * handler.
     */
    private volatile int itemSelecionado;

    /**
     * True for glasses, false for coverings; it starts as true and is replaced in onCreateView
     * before onViewCreated and the adapter read it.
     */
    boolean oculos = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes()
                .getConfiguracaoAvatarPO();
        CardBitmapCache cardCache = Truco.getAvatarComponentes(getResources());

        int avatarId = AvatarImageFactory.obterRecursoCabeca(configuracaoAvatarPO.getTipoCabecaEnum().getId(),
                configuracaoAvatarPO.getCorAvatarEnum(),
                configuracaoAvatarPO.isMasculino());
        Resources resources = getResources();
        Bitmap cabeca = BitmapFactory.decodeResource(resources, avatarId);
        // Only the covering screen masks the head bitmap into a circle.
        if (!oculos) {
            cabeca = CardBitmapCache.circleMask(cabeca);
        }
        ((ImageView) view.findViewById(R.id.imgAvatarCabeca)).setImageBitmap(cabeca);

        avatarId = AvatarImageFactory.obterRecursoCorpo(configuracaoAvatarPO.getTipoCorpoEnum(),
                configuracaoAvatarPO.getCorAvatarEnum(),
                configuracaoAvatarPO.isMasculino());
        ((ImageView) view.findViewById(R.id.imgAvatarCorpo)).setImageDrawable(
                getResources().getDrawable(avatarId));

        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored token the player is sent to sign in and nothing is saved.
                if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
                    Toast.makeText(getContext(), R.string.TOKEN_NECESSARIO, Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(v)
                            .navigate(R.id.actionLojaoculosToDestinAutenticar, null);
                } else {
                    SkuItens item;
                    ItemAVendaComMoedas itemComprar;
                    int idNome;
                    if (oculos) {
                        // The single owned flag isOculos1 gates every glasses id, so the previewed
                        // id is saved as is; with item 5 previewed, setOculos(5) runs and the
                        // screen closes.
                        if (Truco.getItensAdquiridosPersistente().isOculos1()) {
                            Truco.getConfiguracoesPersistentes()
                                    .getConfiguracaoAvatarPO().setOculos(itemSelecionado);
                            fecharFragmento();
                        } else {
                            Toast.makeText(getContext(), R.string.OCULOS1, Toast.LENGTH_SHORT).show();
                            item = SkuItens.OCULOS1;
                            itemComprar = ItemAVendaComMoedas.OCULOS1;
                            idNome = R.string.OCULOS1;
                            // The purchase screen receives the SKU, the enum constant name of the
                            // coin item (OCULOS1 here) and the localized display name.
                            LojaItemAvatarFragmentDirections.ActionLojaOculosToComprarItemFragment action = LojaItemAvatarFragmentDirections.actionLojaOculosToComprarItemFragment(item, itemComprar.name(), getString(idNome));
                            NavController navController = Navigation.findNavController(getView());
                            navController.navigate(action);
                        }
                    } else {
                        // Coverings follow the same rule as glasses, gated by the isCoberturas1
                        // flag.
                        if (Truco.getItensAdquiridosPersistente().isCoberturas1()) {
                            Truco.getConfiguracoesPersistentes()
                                    .getConfiguracaoAvatarPO().setCobertura(itemSelecionado);
                            fecharFragmento();
                        } else {
                            Toast.makeText(getContext(), R.string.COBERTURAS1, Toast.LENGTH_SHORT).show();
                            item = SkuItens.COBERTURAS1;
                            itemComprar = ItemAVendaComMoedas.COBERTURAS1;
                            idNome = R.string.COBERTURAS1;
                            LojaItemAvatarFragmentDirections.ActionLojaOculosToComprarItemFragment action = LojaItemAvatarFragmentDirections.actionLojaOculosToComprarItemFragment(item, itemComprar.name(), getString(idNome));
                            NavController navController = Navigation.findNavController(getView());
                            navController.navigate(action);
                        }
                    }
                }
            }
        });

        // Removing stores 0, the value definirItem treats as nothing selected, then closes.
        view.findViewById(R.id.btnRemover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oculos) {
                    Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().setOculos(0);
                } else {
                    Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().setCobertura(0);
                }
                fecharFragmento();
            }
        });

        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        final RecyclerView rv = view.findViewById(R.id.rvItens);
        // Built after oculos is known, so the list matches the current mode.
        Map<Integer, ItemAvatar> list = gerarListaItens();
        OculosAdapater adapter = new OculosAdapater(list);
        getActivity();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        int itemPorPadrao;
        if (oculos) {
            itemPorPadrao = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getOculos();
        } else {
            itemPorPadrao = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getCobertura();
        }
        // 0 means nothing is worn, and the preview then falls back to item 1. That id also becomes
        // itemSelecionado, so pressing OK at once would save item 1.
        if (itemPorPadrao == 0) {
            itemPorPadrao = 1;
        }
        definirItem(itemPorPadrao);
    }

    public LojaItemAvatarFragment(){
        super(AnaliseTelasImp.TELA_NATIVA_LOJA_ITEM_AVATAR);
    }

    /**
     * Needs the fragment's view, so it can only run after onCreateView. An id above 0 shows the
     * matching overlay resource; 0 or less hides the overlay and resets the selection to 0.
     */
    private void definirItem(int id) {
        ImageView imgSelecao = (ImageView) getView().findViewById(R.id.imgAvatarSelecao);
        if (id > 0) {
            int avatar = 0;
            if (oculos) {
                avatar = AvatarImageFactory.obterRecursoOculos(id);
            } else {
                avatar = AvatarImageFactory.obterRecursoCobertura(id);
            }
            imgSelecao.setImageResource(avatar);
            itemSelecionado = id;
            imgSelecao.setVisibility(View.VISIBLE);
        } else {
            itemSelecionado = 0;
            imgSelecao.setVisibility(View.GONE);
        }
    }

    /**
     * Keys start at 0 and rise by one per entry, while ItemAvatar ids start at 1; for glasses this
     * maps keys 0 to 13 onto ids 1 to 14.
     */
    public Map<Integer, ItemAvatar> gerarListaItens() {
        Map<Integer, ItemAvatar> list = new HashMap<Integer, ItemAvatar>();
        int id = 0;
        if (oculos) {
            while (id < 14) {
                // The pre-increment stores the entry under the old id value and gives the item an
                // id one higher.
                list.put(id, new ItemAvatar(++id));
            }
        } else {
            // Coberturas: ids 1 a 16 e 101 a 104
            id = 0;
            while (id < 16) {
                list.put(id, new ItemAvatar(++id));
            }

            // After the first loop id is 16, so the four extra coverings take keys 16 to 19 while
            // i supplies ids 101 to 104.
            int i = 100;
            while (i < 104) {
                list.put(id, new ItemAvatar(++i));
                id++;
            }
        }

        return list;
    }

    /**
     * The host activity must be a BaseActivity for the cast to succeed; fecharCarregando is called
     * on every attach.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).fecharCarregando();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loja_item, container, false);
        super.aoCriarView(v);
        Bundle args = getArguments();
        // With no arguments oculos stays true; arguments that lack the key make Bundle.getBoolean
        // return false, which selects the covering mode.
        if(args != null) {
            oculos = args.getBoolean("oculos");
        }
        return v;
    }
}
