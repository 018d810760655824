/*
 * Mutable holder of five strings: package name, attribute, environment type, config host and
 * config IP, all set together by the constructor. toString quotes each value, so pkgName null
 * prints as pkgName='null'.
 */
package app.query;

public class QueryDataBean {

    public String pkgName;
    public String attribute;
    public String envType;
    public String configHost;
    public String configIp;

    public QueryDataBean(String pkgName, String attribute, String envType, String configHost, String configIp) {
        this.pkgName = pkgName;
        this.attribute = attribute;
        this.envType = envType;
        this.configHost = configHost;
        this.configIp = configIp;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryDataBean{");
        sb.append("pkgName='").append(pkgName).append('\'');
        sb.append(", attribute='").append(attribute).append('\'');
        sb.append(", envType='").append(envType).append('\'');
        sb.append(", configHost='").append(configHost).append('\'');
        sb.append(", configIp='").append(configIp).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
