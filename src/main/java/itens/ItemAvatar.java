package itens;

/**
 * One avatar accessory (glasses or covering) offered in the shop list, known by its item id.
 */
public class ItemAvatar {

    public final int id;

    public ItemAvatar(int id) {
        this.id = id;
    }
}
