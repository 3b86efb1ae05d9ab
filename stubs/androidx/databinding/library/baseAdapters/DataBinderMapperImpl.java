// Stand-in for the data binding runtime's base-adapters mapper (not served here), which the app's
// generated DataBinderMapperImpl lists as its dependency; it maps no layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
