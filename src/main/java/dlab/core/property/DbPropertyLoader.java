/*
 * Fills the inherited maps for one property group from the database. Group-wide rows go into
 * propertyMap keyed by property id, and instance rows go into instancePropertyMap keyed by
 * instance id and property id. init only runs load, and propertyGroupId must be set first because
 * both queries use it.
 */
package dlab.core.property;

import dlab.core.config.ApplicationConfig;
import dlab.core.model.db.property.InstanceProperty;
import dlab.core.service.db.property.PropertyService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Lazy
@Component
public class DbPropertyLoader extends PropertyLoader {
    private static final Logger log = LoggerFactory.getLogger(DbPropertyLoader.class);

    static Object lock = new Object();

    @Autowired
    PropertyService propertyService;


    @Override
    public void init() {
        if(log.isInfoEnabled()) log.info("# DbPropertyLoader init....");
        load();
    }

    @Override
    public void load() {
        if(log.isInfoEnabled()) log.info("# DB Property Load : " + propertyGroupId );
        try {
            // PropertyManager builds this loader with new, so no injection happens and the service
            // bean is fetched by name instead.
            if(propertyService == null) {
                propertyService = (PropertyService)ApplicationConfig.getBean("propertyService");
            }
            // DB 에서 프로퍼티 정보 조회
            List<InstanceProperty> propertyList = propertyService.loadList(propertyGroupId);
            if(propertyList != null) {
                for(InstanceProperty instance : propertyList) {
                    // A repeated property id overwrites the earlier value, so the last row
                    // returned wins.
                    propertyMap.put(instance.getPropertyId(), instance.getPropertyValue());
                }
            }
            // db 인스턴스 프로퍼티 정보 조회 put.
            List<InstanceProperty> instancePropertyList = propertyService.loadInstancePropertyList(propertyGroupId);
            if(instancePropertyList != null) {
                for(InstanceProperty instance : instancePropertyList) {
                    instancePropertyMap.put(instance.getInstanceId(), instance.getPropertyId(), instance.getPropertyValue());
                }
            }
            // The logged count covers only the group-wide rows, not the instance rows.
            if(log.isInfoEnabled()) log.info("# DB Property 로딩완료 : " + (propertyList == null ? 0 : propertyList.size()));
        }catch(Exception e) {
            // Failures are logged and swallowed, so the maps keep whatever was put before the
            // error.
            log.error("DB Property Loadding error:"+e.getMessage(), e);
        }
    }

}
