/*
 * Empty Spring configuration class with bean-method proxying disabled; it declares no beans.
 */
package dlab.core.config;

import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
public class DataSourceConfig {
}
