package resource;

/**
 * Holds a single resource attribute id, so lookups use index 0.
 */
public abstract class AttrIds {
    // ids de atributos de recurso
    public static final int[] estiloAtributos = new int[]{2130969023};
}
