package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name (the data-binding compiler would generate it):
 * the app module's mapper, which brings in the other modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branelor.app.DataBinderMapperImpl());
    }
}
