// Stand-in for androidx.databinding.DataBinderMapper of the data binding runtime (not served here):
// only the member the app's generated DataBinderMapperImpl overrides.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, this stub declares none of the abstract binder lookup methods.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
