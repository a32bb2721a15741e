package xps.and.uudaijia.userclient.view.base;

/**
 * An entry of a picker list. PincheInfoPanelFragment only declares a field of this type; nothing
 * reads or fills it.
 */
public class Pickers {
}
