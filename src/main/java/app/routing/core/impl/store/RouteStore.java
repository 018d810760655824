package app.routing.core.impl.store;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由表：SdkLogger 中的 LogisticsCenter 加载的分组、路由、服务与拦截器索引。
 */
public class RouteStore {
    public static Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    public static Map<String, RouteMeta> routes = new HashMap<>();

    public static Map<Class, IProvider> providers = new HashMap<>();
    public static Map<String, RouteMeta> providersIndex = new HashMap<>();

    public static Map<Integer, Class<? extends IInterceptor>> interceptorsIndex =
            new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");
}
