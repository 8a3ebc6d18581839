package androidx.databinding;

/**
 * Hand-written stand-in for the class the data binding compiler generates: DataBindingUtil
 * instantiates androidx.databinding.DataBinderMapperImpl, which merges each module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lite.cpu.battery.monitor.DataBinderMapperImpl());
  }
}
