/*
 * Defines another empty class with no fields or methods of its own.
 */
package he.chu.yang.ad;

public class ADDialogCloseEvent {

}
