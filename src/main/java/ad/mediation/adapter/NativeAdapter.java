/*
 * Base type for native adapters; adds nothing to MediationAdapter.
 */
package ad.mediation.adapter;

public abstract class NativeAdapter extends MediationAdapter {}
