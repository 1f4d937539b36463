/*
 * Holds no data-binding variable ids for this module.
 */
package lib.common.libbiblecommon;

public class BR {
}
