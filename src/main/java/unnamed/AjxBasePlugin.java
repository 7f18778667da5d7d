package unnamed;

/**
 * Base of the Ajx plugins.
 */
public interface AjxBasePlugin {
}
